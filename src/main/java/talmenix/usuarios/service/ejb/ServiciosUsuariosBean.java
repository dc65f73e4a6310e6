/*
 * Exposes the user-administration service as an EJB 2.x session bean by forwarding business calls
 * to one ServiciosUsuarios instance held in a single field. ejbCreate must run first: it builds
 * the implementation, puts it behind a Spring AOP proxy that carries a PointcutAdvisor, and stores
 * the proxy. ejbRemove or close clears that field again. Every business method passes its
 * arguments to the proxy unchanged and lets any ValidacionException reach the caller as is.
 * Methods that ignore the service's result return null, so every business method shares the Object
 * return type.
 */
package talmenix.usuarios.service.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.springframework.aop.framework.ProxyFactory;

import talmenix.usuarios.domain.ValidacionException;
import talmenix.usuarios.service.ServiciosUsuarios;
import talmenix.usuarios.service.ServiciosUsuariosImpl;
import talmenix.usuarios.service.aop.PointcutAdvisor;
import talmenix.usuarios.service.to.ActividadTO;
import talmenix.usuarios.service.to.AplicacionTO;
import talmenix.usuarios.service.to.AtributoTO;
import talmenix.usuarios.service.to.MetodoTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.RolTO;
import talmenix.usuarios.service.to.UsuarioTO;

import sba.common.dao.query.Query;

/**
 * Bean de sesion detras de ServiciosUsuariosRemote. Crea ServiciosUsuariosImpl, lo envuelve con el
 * PointcutAdvisor para trazar cada llamada y le delega cada metodo de la vista remota.
 */
public class ServiciosUsuariosBean implements SessionBean
{
	/**
	 * SessionBean extends EnterpriseBean, which extends java.io.Serializable, so this fixes the
	 * serialization version of the bean class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Crea el servicio envuelto con el advisor de trazas.
	 */
	public void ejbCreate() throws CreateException
	{
		try
		{
			// A ProxyFactory built around a target object collects that object's interfaces. The
			// proxy it returns therefore exposes interfaces rather than the concrete class, which
			// is why the result is cast to the ServiciosUsuarios interface and never to
			// ServiciosUsuariosImpl.
			ProxyFactory fabrica = new ProxyFactory( new ServiciosUsuariosImpl() );
			// The advisor is added before getProxy is called, so the proxy stored in m_servicio
			// already carries it on its first call. Calls through the proxy are matched against
			// the advisor's pointcut before they reach the implementation.
			fabrica.addAdvisor( new PointcutAdvisor() );
			m_servicio = (ServiciosUsuarios) fabrica.getProxy();
		}
		catch( ValidacionException e )
		{
			// CreateException is only given a message here, so initCause attaches the
			// ValidacionException to keep it in the stack trace. When this path is taken,
			// m_servicio keeps whatever value it had before, which is null for a new instance.
			CreateException ce = new CreateException( "No se pudo crear el servicio de usuarios" );
			ce.initCause( e );
			throw ce;
		}
	}

	/**
	 * The context is discarded, and no method in this bean reads a session context.
	 */
	public void setSessionContext( SessionContext contexto )
	{
	}

	/**
	 * Nothing is rebuilt on activation; the bean relies on m_servicio still holding the proxy
	 * created in ejbCreate.
	 */
	public void ejbActivate()
	{
	}

	/**
	 * Nothing is released on passivation, so the proxy stays referenced by the field.
	 */
	public void ejbPassivate()
	{
	}

	public void ejbRemove()
	{
		// After this point every business method dereferences a null field and throws
		// NullPointerException, so ejbCreate has to run again before the bean is used.
		m_servicio = null;
	}

	/**
	 * Termina la sesion.
	 */
	public Object close()
	{
		// This only clears the service by calling ejbRemove directly and does not go through the
		// container. It returns null to keep the same Object return type as the other remote
		// methods.
		ejbRemove();
		return null;
	}

	public Object crearAtributo( AtributoTO p_atributo ) throws ValidacionException
	{
		// Methods of this shape run the service call for its effect, ignore any result, and return
		// null. A ValidacionException from the service or the advisor propagates unchanged.
		m_servicio.crearAtributo( p_atributo );
		return null;
	}

	public Object crearActividad( ActividadTO p_actividad ) throws ValidacionException
	{
		m_servicio.crearActividad( p_actividad );
		return null;
	}

	/**
	 * The activity id comes first and the role id second, the same order used by
	 * asociarRolaActividad.
	 */
	public Object desasociarRolaActividad( String p_idActividad, String p_idRol ) throws ValidacionException
	{
		m_servicio.desasociarRolaActividad( p_idActividad, p_idRol );
		return null;
	}

	public Object eliminarActividad( String p_idActividad ) throws ValidacionException
	{
		m_servicio.eliminarActividad( p_idActividad );
		return null;
	}

	public Object modificarActividad( String p_idActividad, ActividadTO p_actividad ) throws ValidacionException
	{
		m_servicio.modificarActividad( p_idActividad, p_actividad );
		return null;
	}

	/**
	 * Here the organization id comes before the activity id, the reverse of the role and activity
	 * pair above, so callers must keep each method's own order.
	 */
	public Object desasociarOrganizacionActividad( String p_idOrganizacion, String p_idActividad ) throws ValidacionException
	{
		m_servicio.desasociarOrganizacionActividad( p_idOrganizacion, p_idActividad );
		return null;
	}

	public Object asociarOrganizacionActividad( String p_idOrganizacion, String p_idActividad ) throws ValidacionException
	{
		m_servicio.asociarOrganizacionActividad( p_idOrganizacion, p_idActividad );
		return null;
	}

	public Object asociarRolaActividad( String p_idActividad, String p_idRol ) throws ValidacionException
	{
		m_servicio.asociarRolaActividad( p_idActividad, p_idRol );
		return null;
	}

	public Object obtenerActividadesPorOrganizacion( String p_idOrganizacion ) throws ValidacionException
	{
		// Methods of this shape return exactly the object the proxy returns, with no conversion or
		// copying in this bean.
		return m_servicio.obtenerActividadesPorOrganizacion( p_idOrganizacion );
	}

	public Object obtenerActividad( String p_idActividad ) throws ValidacionException
	{
		return m_servicio.obtenerActividad( p_idActividad );
	}

	public Object obtenerRolesDeActividad( String p_idActividad ) throws ValidacionException
	{
		return m_servicio.obtenerRolesDeActividad( p_idActividad );
	}

	public Object obtenerActividades() throws ValidacionException
	{
		return m_servicio.obtenerActividades();
	}

	public Object obtenerOrganizacionesPorActividad( String p_idActividad ) throws ValidacionException
	{
		return m_servicio.obtenerOrganizacionesPorActividad( p_idActividad );
	}

	public Object doTest() throws ValidacionException
	{
		return m_servicio.doTest();
	}

	public Object tiempoRemanente( String p_idUsuario ) throws ValidacionException
	{
		// This overload passes a user id. The overload below passes none, so it leaves the choice
		// of user entirely to the service.
		return m_servicio.tiempoRemanente( p_idUsuario );
	}

	public Object tiempoRemanente() throws ValidacionException
	{
		return m_servicio.tiempoRemanente();
	}

	public Object crearAplicacion( AplicacionTO p_aplicacionTO ) throws ValidacionException
	{
		// Unlike the other create methods in this bean, crearAplicacion returns the service's
		// result instead of null.
		return m_servicio.crearAplicacion( p_aplicacionTO );
	}

	public Object eliminarAplicacion( String p_idAplicacion ) throws ValidacionException
	{
		m_servicio.eliminarAplicacion( p_idAplicacion );
		return null;
	}

	public Object modificarAplicacion( String p_idAplicacion, AplicacionTO p_aplicacionTO ) throws ValidacionException
	{
		m_servicio.modificarAplicacion( p_idAplicacion, p_aplicacionTO );
		return null;
	}

	public Object obtenerAplicacion( String p_idAplicacion ) throws ValidacionException
	{
		return m_servicio.obtenerAplicacion( p_idAplicacion );
	}

	public Object obtenerAplicaciones() throws ValidacionException
	{
		return m_servicio.obtenerAplicaciones();
	}

	public Object obtenerAplicacionesConRol() throws ValidacionException
	{
		return m_servicio.obtenerAplicacionesConRol();
	}

	public Object obtenerAplicacionesPorOrganizacion() throws ValidacionException
	{
		return m_servicio.obtenerAplicacionesPorOrganizacion();
	}

	public Object obtenerAplicacionesSinRol() throws ValidacionException
	{
		return m_servicio.obtenerAplicacionesSinRol();
	}

	public Object desasociarMetodoARol( String p_idRol, String p_idAplicacion, String p_nombreMetodo ) throws ValidacionException
	{
		// A method is addressed by role, then application, then method name; the same three-value
		// order is used by asociarMetodoARol below.
		m_servicio.desasociarMetodoARol( p_idRol, p_idAplicacion, p_nombreMetodo );
		return null;
	}

	public Object asociarMetodoARol( String p_idRol, String p_idAplicacion, String p_nombreMetodo ) throws ValidacionException
	{
		m_servicio.asociarMetodoARol( p_idRol, p_idAplicacion, p_nombreMetodo );
		return null;
	}

	public Object obtenerMetodo( String p_idAplicacion, String p_nombreMetodo ) throws ValidacionException
	{
		// Lookup and removal address a method by the pair of application id and method name,
		// without a role.
		return m_servicio.obtenerMetodo( p_idAplicacion, p_nombreMetodo );
	}

	public Object eliminarMetodo( String p_idAplicacion, String p_nombreMetodo ) throws ValidacionException
	{
		m_servicio.eliminarMetodo( p_idAplicacion, p_nombreMetodo );
		return null;
	}

	public Object crearMetodo( MetodoTO p_metodo ) throws ValidacionException
	{
		m_servicio.crearMetodo( p_metodo );
		return null;
	}

	public Object obtenerMetodos( String p_idAplicacion ) throws ValidacionException
	{
		return m_servicio.obtenerMetodos( p_idAplicacion );
	}

	public Object obtenerMetodosUsuario( String p_idUsuario, String p_idAplicacion ) throws ValidacionException
	{
		return m_servicio.obtenerMetodosUsuario( p_idUsuario, p_idAplicacion );
	}

	public Object obtenerMetodosPorRol( String p_idRol ) throws ValidacionException
	{
		return m_servicio.obtenerMetodosPorRol( p_idRol );
	}

	public Object admCambiarPassword( String p_idUsuario, String p_nuevaPassword ) throws ValidacionException
	{
		// This variant names the target user and takes only the new password.
		m_servicio.admCambiarPassword( p_idUsuario, p_nuevaPassword );
		return null;
	}

	public Object cambiarPassword( String p_currentPassword, String p_newPassword ) throws ValidacionException
	{
		// This variant takes the current and new passwords but no user id, so the service decides
		// which user is affected.
		m_servicio.cambiarPassword( p_currentPassword, p_newPassword );
		return null;
	}

	public Object getQueryResultRevisorEventos( Query p_query ) throws ValidacionException
	{
		// The Query object is handed to the service as received; this bean neither builds nor
		// checks it.
		return m_servicio.getQueryResultRevisorEventos( p_query );
	}

	public Object crearOrganizacion( OrganizacionTO p_organizacion ) throws ValidacionException
	{
		m_servicio.crearOrganizacion( p_organizacion );
		return null;
	}

	public Object eliminarOrganizacion( String p_idOrganizacion ) throws ValidacionException
	{
		m_servicio.eliminarOrganizacion( p_idOrganizacion );
		return null;
	}

	public Object modificarOrganizacion( OrganizacionTO p_organizacion ) throws ValidacionException
	{
		// Unlike modificarActividad, modificarAplicacion and modificarRol, this takes no separate
		// id, so the organization to change has to come from the transfer object itself.
		m_servicio.modificarOrganizacion( p_organizacion );
		return null;
	}

	public Object consultarOrganizaciones() throws ValidacionException
	{
		return m_servicio.consultarOrganizaciones();
	}

	public Object consultarOrganizaciones( String p_filterStr ) throws ValidacionException
	{
		// This overload adds a filter string; the no-argument version above calls the service
		// without one.
		return m_servicio.consultarOrganizaciones( p_filterStr );
	}

	public Object obtenerOrganizacion( String p_idOrganizacion ) throws ValidacionException
	{
		return m_servicio.obtenerOrganizacion( p_idOrganizacion );
	}

	public Object reloadCache() throws ValidacionException
	{
		m_servicio.reloadCache();
		return null;
	}

	public Object asociarUsuarioRol( String p_idUsuario, String p_idRol ) throws ValidacionException
	{
		m_servicio.asociarUsuarioRol( p_idUsuario, p_idRol );
		return null;
	}

	public Object asociarValorUsuario( String p_idUsuario, String p_idAtributo, String p_valor ) throws ValidacionException
	{
		m_servicio.asociarValorUsuario( p_idUsuario, p_idAtributo, p_valor );
		return null;
	}

	public Object consultarUsuarios() throws ValidacionException
	{
		return m_servicio.consultarUsuarios();
	}

	public Object consultarUsuarios( String p_searchStr ) throws ValidacionException
	{
		return m_servicio.consultarUsuarios( p_searchStr );
	}

	public Object crearUsuario( UsuarioTO p_usuarioTO, String p_password ) throws ValidacionException
	{
		m_servicio.crearUsuario( p_usuarioTO, p_password );
		return null;
	}

	public Object eliminarUsuario( String p_idUsuario ) throws ValidacionException
	{
		m_servicio.eliminarUsuario( p_idUsuario );
		return null;
	}

	public Object obtenerUsuario( String p_idUsuario ) throws ValidacionException
	{
		return m_servicio.obtenerUsuario( p_idUsuario );
	}

	public Object obtenerUsuarios( String p_filtroBusqueda, boolean p_soloActivos, boolean p_comRoles, boolean p_conAtributos ) throws ValidacionException
	{
		// The three flags are passed in the same order they arrive, so swapping arguments at the
		// call site changes which filter each flag controls.
		return m_servicio.obtenerUsuarios( p_filtroBusqueda, p_soloActivos, p_comRoles, p_conAtributos );
	}

	public Object obtenerUsuariosPorOrganizacion() throws ValidacionException
	{
		return m_servicio.obtenerUsuariosPorOrganizacion();
	}

	public Object modificarUsuario( UsuarioTO p_usuarioTO ) throws ValidacionException
	{
		m_servicio.modificarUsuario( p_usuarioTO );
		return null;
	}

	public Object eliminarAtributo( String p_idAtributo ) throws ValidacionException
	{
		m_servicio.eliminarAtributo( p_idAtributo );
		return null;
	}

	public Object obtenerAtributos() throws ValidacionException
	{
		return m_servicio.obtenerAtributos();
	}

	public Object obtenerAtributosOrg( String p_idOrganizacion ) throws ValidacionException
	{
		return m_servicio.obtenerAtributosOrg( p_idOrganizacion );
	}

	public Object obtenerAtributosRol( String p_idRol ) throws ValidacionException
	{
		return m_servicio.obtenerAtributosRol( p_idRol );
	}

	public Object obtenerAtributosUsr( String p_idUsuario ) throws ValidacionException
	{
		return m_servicio.obtenerAtributosUsr( p_idUsuario );
	}

	public Object obtenerValoresUsr( String p_idUsuario, String p_idAtributo ) throws ValidacionException
	{
		return m_servicio.obtenerValoresUsr( p_idUsuario, p_idAtributo );
	}

	public Object obtenerOrgValor( String p_idOrganizacion, String p_idAtributo ) throws ValidacionException
	{
		// obtenerOrgValor and obtenerValoresOrg take the same two ids but call different service
		// methods, so they are not interchangeable here.
		return m_servicio.obtenerOrgValor( p_idOrganizacion, p_idAtributo );
	}

	public Object atributosOperacionales( String p_idUsuario ) throws ValidacionException
	{
		return m_servicio.atributosOperacionales( p_idUsuario );
	}

	public Object desasociarValorOrganizacion( String p_idOrganizacion, String p_idAtributo, String p_valor ) throws ValidacionException
	{
		m_servicio.desasociarValorOrganizacion( p_idOrganizacion, p_idAtributo, p_valor );
		return null;
	}

	public Object asociarValorOrganizacion( String p_idOrganizacion, String p_idAtributo, String p_valor ) throws ValidacionException
	{
		m_servicio.asociarValorOrganizacion( p_idOrganizacion, p_idAtributo, p_valor );
		return null;
	}

	public Object desasociarUsuarioRol( String p_idUsuario, String p_idRol ) throws ValidacionException
	{
		m_servicio.desasociarUsuarioRol( p_idUsuario, p_idRol );
		return null;
	}

	public Object desasociarValorUsuario( String p_idUsuario, String p_idAtributo, String p_valor ) throws ValidacionException
	{
		m_servicio.desasociarValorUsuario( p_idUsuario, p_idAtributo, p_valor );
		return null;
	}

	public Object obtenerValoresOrg( String p_idOrganizacion, String p_idAtributo ) throws ValidacionException
	{
		return m_servicio.obtenerValoresOrg( p_idOrganizacion, p_idAtributo );
	}

	public Object crearRol( RolTO p_rolTO ) throws ValidacionException
	{
		m_servicio.crearRol( p_rolTO );
		return null;
	}

	public Object eliminarRol( String p_idRol ) throws ValidacionException
	{
		m_servicio.eliminarRol( p_idRol );
		return null;
	}

	public Object modificarRol( String p_idRol, RolTO p_rolTO ) throws ValidacionException
	{
		m_servicio.modificarRol( p_idRol, p_rolTO );
		return null;
	}

	public Object forzarEliminarRol( String p_idRol ) throws ValidacionException
	{
		// forzarEliminarRol and eliminarRol reach separate service methods. This bean adds no
		// checks of its own to either one.
		m_servicio.forzarEliminarRol( p_idRol );
		return null;
	}

	public Object obtenerRol( String p_idRol ) throws ValidacionException
	{
		return m_servicio.obtenerRol( p_idRol );
	}

	public Object obtenerRoles( String p_idAplicacion ) throws ValidacionException
	{
		return m_servicio.obtenerRoles( p_idAplicacion );
	}

	public Object obtenerRolHabilitadoPorAplicacion() throws ValidacionException
	{
		return m_servicio.obtenerRolHabilitadoPorAplicacion();
	}

	public Object obtenerRolesDelUsuario() throws ValidacionException
	{
		return m_servicio.obtenerRolesDelUsuario();
	}

	public Object obtenerRolesPorUsuario( String p_idUsuario ) throws ValidacionException
	{
		return m_servicio.obtenerRolesPorUsuario( p_idUsuario );
	}

	public Object obtenerUsuariosPorRol( String p_idRol ) throws ValidacionException
	{
		return m_servicio.obtenerUsuariosPorRol( p_idRol );
	}

	public Object obtenerUsuariosPorAplicacion() throws ValidacionException
	{
		return m_servicio.obtenerUsuariosPorAplicacion();
	}

	public Object asociarAtributoARol( String p_idRol, String p_idAtributo ) throws ValidacionException
	{
		// The role id comes first and the attribute id second, matching desasociarAtributoDeRol
		// below.
		m_servicio.asociarAtributoARol( p_idRol, p_idAtributo );
		return null;
	}

	public Object desasociarAtributoDeRol( String p_idRol, String p_idAtributo ) throws ValidacionException
	{
		m_servicio.desasociarAtributoDeRol( p_idRol, p_idAtributo );
		return null;
	}

	public Object getGroupRevisorEventos() throws ValidacionException
	{
		// Like the other query methods, this returns the service's result unchanged.
		return m_servicio.getGroupRevisorEventos();
	}
	/**
	 * Each bean instance owns its own proxy and implementation. The field is set only in ejbCreate
	 * and cleared only in ejbRemove, which close also calls.
	 */
	private ServiciosUsuarios m_servicio;
}
