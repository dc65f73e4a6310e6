/*
 * Checks the event log and the summary reports of ServiciosUsuariosImpl. crear builds one small
 * graph: ana in hija under raiz, holding vendedor of ventas, with the activity venta linking
 * vendedor and hija, plus an application compras with no role. Every change made there also lands
 * in the log. The first test filters the log through Query objects and reads the Group of filter
 * choices, and the second reads each report as an iterator of TOs.
 */
package talmenix.usuarios.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static talmenix.usuarios.service.Pruebas.como;
import static talmenix.usuarios.service.Pruebas.lista;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import talmenix.usuarios.service.to.ActividadTO;
import talmenix.usuarios.service.to.AplicacionOrgTO;
import talmenix.usuarios.service.to.AplicacionTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.RolAppTO;
import talmenix.usuarios.service.to.RolTO;
import talmenix.usuarios.service.to.UsuarioAppTO;
import talmenix.usuarios.service.to.UsuarioOrganizacionTO;
import talmenix.usuarios.service.to.UsuarioTO;

import sba.common.dao.query.Group;
import sba.common.dao.query.Query;
import sba.common.dao.query.QueryResult;

class EventosReportesTest
{
	private ServiciosUsuariosImpl m_servicio;

	@BeforeEach
	void crear() throws Exception
	{
		m_servicio = Pruebas.nuevoServicio();
		m_servicio.crearOrganizacion( new OrganizacionTO( "raiz", "Casa Central", null ) );
		m_servicio.crearOrganizacion( new OrganizacionTO( "hija", "Sucursal", "raiz" ) );
		m_servicio.crearUsuario( new UsuarioTO( "ana", "Ana", "Paz", "hija" ), "clave" );
		m_servicio.crearAplicacion( new AplicacionTO( "ventas", "Ventas", null, null ) );
		m_servicio.crearAplicacion( new AplicacionTO( "compras", "Compras", null, null ) );
		m_servicio.crearRol( new RolTO( "vendedor", "Vende", null, null, "cn=vend", "svc", "ventas" ) );
		m_servicio.crearActividad( new ActividadTO( "venta", "Venta", null, null ) );
		m_servicio.asociarUsuarioRol( "ana", "vendedor" );
		m_servicio.asociarRolaActividad( "venta", "vendedor" );
		m_servicio.asociarOrganizacionActividad( "hija", "venta" );
	}

	@Test
	void cadaCambioQuedaEnElLogYSeConsultaPorTipoUsuarioYFecha() throws Exception
	{
		// Each call runs as a different user, so the log holds two callers to filter by.
		como( "ana", () -> { m_servicio.cambiarPassword( "clave", "nueva" ); return null; } );
		como( "beto", () -> { m_servicio.modificarOrganizacion( new OrganizacionTO( "hija", "Sucursal Norte", "raiz" ) ); return null; } );
		Query todos = new Query();
		// The ten changes in crear plus the two above give 12 rows, one per change.
		assertEquals( 12, m_servicio.getQueryResultRevisorEventos( todos ).getRows().size() );
		Query porTipo = new Query();
		porTipo.setFilter( "tipo", "alta_organizacion" );
		QueryResult altas = m_servicio.getQueryResultRevisorEventos( porTipo );
		assertEquals( List.of( "tipo", "descripcion", "usuario", "fecha", "ids" ), List.of( altas.getColumns() ) );
		// Column 4 is ids, and raiz was created before hija, so newest first gives hija, raiz.
		assertEquals( List.of( "hija", "raiz" ), lista( altas.getRows().iterator(), ( Object[] f ) -> f[4] ), "el mas nuevo primero" );
		assertEquals( "Alta de organización", ( (Object[]) altas.getRows().get( 0 ) )[1] );
		Query porUsuario = new Query();
		porUsuario.setFilter( "usuario", "ana" );
		assertEquals( List.of( "cambiar_password" ), lista( m_servicio.getQueryResultRevisorEventos( porUsuario ).getRows().iterator(), ( Object[] f ) -> f[0] ) );
		Query antiguos = new Query();
		antiguos.setTo( new Date( System.currentTimeMillis() - 3600000 ) );
		// Nothing was logged before an hour ago, so an upper bound there returns no rows.
		assertEquals( 0, m_servicio.getQueryResultRevisorEventos( antiguos ).getRows().size() );
		Group grupo = m_servicio.getGroupRevisorEventos();
		Group tipos = (Group) grupo.getMembers().get( 0 );
		// The first group lists every event type, 34 of them, each as a group whose first member
		// is its description.
		assertEquals( 34, tipos.getMembers().size() );
		assertEquals( "Cambio de contraseña", ( (Group) tipos.getMembers().get( 33 ) ).getMembers().get( 0 ) );
		// Only ana and beto appear as users; the changes in crear, made with no Subject, add no
		// name.
		assertEquals( List.of( "ana", "beto" ), ( (Group) grupo.getMembers().get( 1 ) ).getMembers() );
	}

	@Test
	void reportesDeAplicacionesRolesYUsuarios() throws Exception
	{
		// ventas owns vendedor and compras owns no role.
		assertEquals( List.of( "ventas" ), lista( m_servicio.obtenerAplicacionesConRol(), ( AplicacionTO a ) -> a.getNombre() ) );
		assertEquals( List.of( "compras" ), lista( m_servicio.obtenerAplicacionesSinRol(), ( AplicacionTO a ) -> a.getNombre() ) );
		assertEquals( List.of( "vendedor/ventas/Ventas" ), lista( m_servicio.obtenerRolHabilitadoPorAplicacion(),
			( RolAppTO r ) -> r.getRol().getNombre() + "/" + r.getRol().getParentApp() + "/" + r.getAplicacion().getDescripcion() ) );
		// Each row pairs a user with an application and the role through which the user has it.
		assertEquals( List.of( "ana/ventas/vendedor" ), lista( m_servicio.obtenerUsuariosPorAplicacion(),
			( UsuarioAppTO u ) -> u.getUsuario().getPrincipal() + "/" + u.getAplicacion().getNombre() + "/" + u.getRol().getNombre() ) );
		assertEquals( List.of( "ana/hija/raiz" ), lista( m_servicio.obtenerUsuariosPorOrganizacion(),
			( UsuarioOrganizacionTO u ) -> u.getUsuario().getPrincipal() + "/" + u.getOrganizacion().getNombre() + "/" + u.getOrganizacion().getParentOrg() ) );
		// hija reaches ventas only through the chain hija, venta, vendedor, ventas set up in
		// crear, and the id joins the organization and application names.
		List<Object> aplicacionesOrg = lista( m_servicio.obtenerAplicacionesPorOrganizacion(),
			( AplicacionOrgTO a ) -> a.getId() + "/" + a.getOrg_padre() + "/" + a.getApp_descripcion() + "/" + ( a.getOrg_fecha_alta() != null ) );
		assertEquals( List.of( "hija-ventas/raiz/Ventas/true" ), aplicacionesOrg );
	}
}
