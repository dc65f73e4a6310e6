/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.service;

/**
 * Marca de un servicio.
 */
public interface Service
{
}
