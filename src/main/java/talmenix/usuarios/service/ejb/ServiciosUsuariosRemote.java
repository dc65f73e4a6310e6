/*
 * Declares the remote client view of the user-administration service. Each operation declared in
 * ServiciosUsuarios has a method here with the same name and parameter types, plus a close method.
 * Every method returns Object and declares RemoteException and Exception, whatever the local
 * return type or exception list, so neither typed results nor the ValidacionException contract of
 * ServiciosUsuarios show in these signatures. Instances come from
 * ServiciosUsuariosRemoteHome.create(). Parameters carry a p_ prefix but keep the order used in
 * ServiciosUsuarios.
 */
package talmenix.usuarios.service.ejb;

import talmenix.usuarios.service.to.ActividadTO;
import talmenix.usuarios.service.to.AplicacionTO;
import talmenix.usuarios.service.to.AtributoTO;
import talmenix.usuarios.service.to.MetodoTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.RolTO;
import talmenix.usuarios.service.to.UsuarioTO;

import java.rmi.RemoteException;

import sba.common.dao.query.Query;
import sba.common.service.ejb.EjbRemote;

/**
 * Declaration order here does not follow ServiciosUsuarios. When an operation is added there, a
 * method with the same name and parameter list must be added here for remote callers to reach it
 * through this interface.
 */
public interface ServiciosUsuariosRemote extends EjbRemote {
    /**
     * ServiciosUsuarios declares this operation void, yet it returns Object here, as do all the
     * other void operations. The signature gives callers no result type to rely on.
     */
    Object crearAtributo(AtributoTO p_atributo) throws RemoteException, Exception;
    Object crearActividad(ActividadTO p_actividad) throws RemoteException, Exception;
    Object desasociarRolaActividad(String p_idActividad, String p_idRol) throws RemoteException, Exception;
    Object eliminarActividad(String p_idActividad) throws RemoteException, Exception;
    Object modificarActividad(String p_idActividad, ActividadTO p_actividad) throws RemoteException, Exception;
    Object desasociarOrganizacionActividad(String p_idOrganizacion, String p_idActividad) throws RemoteException, Exception;
    Object asociarOrganizacionActividad(String p_idOrganizacion, String p_idActividad) throws RemoteException, Exception;
    Object asociarRolaActividad(String p_idActividad, String p_idRol) throws RemoteException, Exception;
    /**
     * ServiciosUsuarios returns a DataIterator for this query and an ActividadTO or RolTO[] for
     * the next two. Here all three are plain Object.
     */
    Object obtenerActividadesPorOrganizacion(String p_idOrganizacion) throws RemoteException, Exception;
    Object obtenerActividad(String p_idActividad) throws RemoteException, Exception;
    Object obtenerRolesDeActividad(String p_idActividad) throws RemoteException, Exception;
    Object obtenerActividades() throws RemoteException, Exception;
    Object obtenerOrganizacionesPorActividad(String p_idActividad) throws RemoteException, Exception;
    /**
     * The local doTest returns a TestResult; here the caller receives it only as Object.
     */
    Object doTest() throws RemoteException, Exception;
    /**
     * Overload pair: with an id it covers the given user, and without one it covers the logged-in
     * user. Locally both return a long in milliseconds.
     */
    Object tiempoRemanente(String p_idUsuario) throws RemoteException, Exception;
    Object tiempoRemanente() throws RemoteException, Exception;
    Object crearAplicacion(AplicacionTO p_aplicacionTO) throws RemoteException, Exception;
    Object eliminarAplicacion(String p_idAplicacion) throws RemoteException, Exception;
    Object modificarAplicacion(String p_idAplicacion, AplicacionTO p_aplicacionTO) throws RemoteException, Exception;
    Object obtenerAplicacion(String p_idAplicacion) throws RemoteException, Exception;
    Object obtenerAplicaciones() throws RemoteException, Exception;
    Object obtenerAplicacionesConRol() throws RemoteException, Exception;
    Object obtenerAplicacionesPorOrganizacion() throws RemoteException, Exception;
    Object obtenerAplicacionesSinRol() throws RemoteException, Exception;
    Object desasociarMetodoARol(String p_idRol, String p_idAplicacion, String p_nombreMetodo) throws RemoteException, Exception;
    Object asociarMetodoARol(String p_idRol, String p_idAplicacion, String p_nombreMetodo) throws RemoteException, Exception;
    Object obtenerMetodo(String p_idAplicacion, String p_nombreMetodo) throws RemoteException, Exception;
    Object eliminarMetodo(String p_idAplicacion, String p_nombreMetodo) throws RemoteException, Exception;
    Object crearMetodo(MetodoTO p_metodo) throws RemoteException, Exception;
    Object obtenerMetodos(String p_idAplicacion) throws RemoteException, Exception;
    Object obtenerMetodosUsuario(String p_idUsuario, String p_idAplicacion) throws RemoteException, Exception;
    Object obtenerMetodosPorRol(String p_idRol) throws RemoteException, Exception;
    /**
     * admCambiarPassword names the target user by id and needs no current password.
     * cambiarPassword below takes the current and new password but no user id.
     */
    Object admCambiarPassword(String p_idUsuario, String p_nuevaPassword) throws RemoteException, Exception;
    Object cambiarPassword(String p_currentPassword, String p_newPassword) throws RemoteException, Exception;
    Object getQueryResultRevisorEventos(Query p_query) throws RemoteException, Exception;
    Object crearOrganizacion(OrganizacionTO p_organizacion) throws RemoteException, Exception;
    Object eliminarOrganizacion(String p_idOrganizacion) throws RemoteException, Exception;
    Object modificarOrganizacion(OrganizacionTO p_organizacion) throws RemoteException, Exception;
    /**
     * Overload pair: without arguments ServiciosUsuarios returns a DataIterator of all
     * organizations, while the filtered form returns an OrganizacionTO[]. The overload chosen
     * therefore decides the shape behind the Object.
     */
    Object consultarOrganizaciones() throws RemoteException, Exception;
    Object consultarOrganizaciones(String p_filterStr) throws RemoteException, Exception;
    Object obtenerOrganizacion(String p_idOrganizacion) throws RemoteException, Exception;
    Object reloadCache() throws RemoteException, Exception;
    Object asociarUsuarioRol(String p_idUsuario, String p_idRol) throws RemoteException, Exception;
    Object asociarValorUsuario(String p_idUsuario, String p_idAtributo, String p_valor) throws RemoteException, Exception;
    /**
     * Same split as consultarOrganizaciones: the no-argument form is a DataIterator over all
     * users, and the searchStr form is a UsuarioTO[].
     */
    Object consultarUsuarios() throws RemoteException, Exception;
    Object consultarUsuarios(String p_searchStr) throws RemoteException, Exception;
    Object crearUsuario(UsuarioTO p_usuarioTO, String p_password) throws RemoteException, Exception;
    Object eliminarUsuario(String p_idUsuario) throws RemoteException, Exception;
    Object obtenerUsuario(String p_idUsuario) throws RemoteException, Exception;
    /**
     * The three booleans are positional: only-active first, then roles, then attributes. Swapping
     * them still compiles but changes which users and data come back.
     */
    Object obtenerUsuarios(String p_filtroBusqueda, boolean p_soloActivos, boolean p_comRoles, boolean p_conAtributos) throws RemoteException, Exception;
    Object obtenerUsuariosPorOrganizacion() throws RemoteException, Exception;
    Object modificarUsuario(UsuarioTO p_usuarioTO) throws RemoteException, Exception;
    Object eliminarAtributo(String p_idAtributo) throws RemoteException, Exception;
    Object obtenerAtributos() throws RemoteException, Exception;
    Object obtenerAtributosOrg(String p_idOrganizacion) throws RemoteException, Exception;
    Object obtenerAtributosRol(String p_idRol) throws RemoteException, Exception;
    Object obtenerAtributosUsr(String p_idUsuario) throws RemoteException, Exception;
    Object obtenerValoresUsr(String p_idUsuario, String p_idAtributo) throws RemoteException, Exception;
    Object obtenerOrgValor(String p_idOrganizacion, String p_idAtributo) throws RemoteException, Exception;
    Object atributosOperacionales(String p_idUsuario) throws RemoteException, Exception;
    Object desasociarValorOrganizacion(String p_idOrganizacion, String p_idAtributo, String p_valor) throws RemoteException, Exception;
    Object asociarValorOrganizacion(String p_idOrganizacion, String p_idAtributo, String p_valor) throws RemoteException, Exception;
    Object desasociarUsuarioRol(String p_idUsuario, String p_idRol) throws RemoteException, Exception;
    Object desasociarValorUsuario(String p_idUsuario, String p_idAtributo, String p_valor) throws RemoteException, Exception;
    Object obtenerValoresOrg(String p_idOrganizacion, String p_idAtributo) throws RemoteException, Exception;
    Object crearRol(RolTO p_rolTO) throws RemoteException, Exception;
    /**
     * Per ServiciosUsuarios, eliminarRol refuses roles that other objects depend on, while
     * forzarEliminarRol below deletes regardless and is limited by the caller's capabilities.
     */
    Object eliminarRol(String p_idRol) throws RemoteException, Exception;
    Object modificarRol(String p_idRol, RolTO p_rolTO) throws RemoteException, Exception;
    Object forzarEliminarRol(String p_idRol) throws RemoteException, Exception;
    Object obtenerRol(String p_idRol) throws RemoteException, Exception;
    Object obtenerRoles(String p_idAplicacion) throws RemoteException, Exception;
    Object obtenerRolHabilitadoPorAplicacion() throws RemoteException, Exception;
    Object obtenerRolesDelUsuario() throws RemoteException, Exception;
    Object obtenerRolesPorUsuario(String p_idUsuario) throws RemoteException, Exception;
    Object obtenerUsuariosPorRol(String p_idRol) throws RemoteException, Exception;
    Object obtenerUsuariosPorAplicacion() throws RemoteException, Exception;
    Object asociarAtributoARol(String p_idRol, String p_idAtributo) throws RemoteException, Exception;
    Object desasociarAtributoDeRol(String p_idRol, String p_idAtributo) throws RemoteException, Exception;
    /**
     * ServiciosUsuarios declares no close, so this method exists only on the remote view.
     */
    Object close() throws RemoteException, Exception;
    /**
     * ServiciosUsuarios declares no checked exception for getGroupRevisorEventos, but here it
     * declares RemoteException and Exception like every other method.
     */
    Object getGroupRevisorEventos() throws RemoteException, Exception;
}
