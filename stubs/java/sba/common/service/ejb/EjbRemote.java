/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.service.ejb;

import javax.ejb.EJBObject;

/**
 * Vista remota de un servicio EJB.
 */
public interface EjbRemote extends EJBObject
{
}
