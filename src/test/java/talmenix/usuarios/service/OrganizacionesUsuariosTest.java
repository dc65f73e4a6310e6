/*
 * Tests organizations, users and passwords in ServiciosUsuariosImpl, each test on its own
 * in-memory database that holds only the organization raiz. Password calls run inside como so the
 * service sees a calling user. The last test writes over a separate JDBC connection to show that
 * reads come from a cache until reloadCache.
 */
package talmenix.usuarios.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talmenix.usuarios.service.Pruebas.como;
import static talmenix.usuarios.service.Pruebas.falla;
import static talmenix.usuarios.service.Pruebas.lista;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import talmenix.usuarios.domain.Mensajes;
import talmenix.usuarios.service.to.AtributosOperacionalesTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.UsuarioOrgTO;
import talmenix.usuarios.service.to.UsuarioTO;

class OrganizacionesUsuariosTest
{
	private ServiciosUsuariosImpl m_servicio;

	@BeforeEach
	void crear() throws Exception
	{
		m_servicio = Pruebas.nuevoServicio();
		m_servicio.crearOrganizacion( new OrganizacionTO( "raiz", "Casa Central", null ) );
	}

	@Test
	void doTestConsultaLaBase()
	{
		assertTrue( m_servicio.doTest().isPassed() );
	}

	@Test
	void organizacionesSeCreanModificanConsultanYEliminan() throws Exception
	{
		m_servicio.crearOrganizacion( new OrganizacionTO( "hija", "Sucursal", "raiz" ) );
		assertEquals( "raiz", m_servicio.obtenerOrganizacion( "hija" ).getParentOrg() );
		// A null parent detaches hija from raiz, as the search result below shows.
		m_servicio.modificarOrganizacion( new OrganizacionTO( "hija", "Sucursal Norte", null ) );
		// The search matches the description Sucursal Norte although the filter is in upper case.
		OrganizacionTO[] encontradas = m_servicio.consultarOrganizaciones( "NORTE" );
		assertEquals( 1, encontradas.length );
		assertNull( encontradas[0].getParentOrg() );
		List<Object> todas = lista( m_servicio.consultarOrganizaciones(), ( OrganizacionTO o ) -> o.getNombre() + o.getEstado() + ( o.getFechaAlta() != null ) );
		assertEquals( List.of( "hijaACTIVOtrue", "raizACTIVOtrue" ), todas );
		// hija is put back under raiz, so raiz has a member and its deletion is refused.
		m_servicio.modificarOrganizacion( new OrganizacionTO( "hija", "Sucursal", "raiz" ) );
		falla( Mensajes.OrgConMiembrosDependientes, () -> m_servicio.eliminarOrganizacion( "raiz" ) );
		m_servicio.eliminarOrganizacion( "hija" );
		// obtenerOrganizacion gives null for an unknown name, where obtenerUsuario throws.
		assertNull( m_servicio.obtenerOrganizacion( "hija" ) );
	}

	@Test
	void organizacionRechazaNombresPadresYFiltrosInvalidos()
	{
		falla( Mensajes.TOConNombreNull, () -> m_servicio.crearOrganizacion( new OrganizacionTO( null, "x", null ) ) );
		falla( Mensajes.TOConNombreVacio, () -> m_servicio.crearOrganizacion( new OrganizacionTO( "", "x", null ) ) );
		// One character is too short and 65 too long for an organization name.
		falla( Mensajes.TOConNombreMenorQueLMinOrg, () -> m_servicio.crearOrganizacion( new OrganizacionTO( "a", "x", null ) ) );
		falla( Mensajes.TOConNombreMayorQueLMaxOrg, () -> m_servicio.crearOrganizacion( new OrganizacionTO( "a".repeat( 65 ), "x", null ) ) );
		falla( Mensajes.OrgConIdExistente, () -> m_servicio.crearOrganizacion( new OrganizacionTO( "raiz", "x", null ) ) );
		falla( Mensajes.OrgConIdInexistente, () -> m_servicio.crearOrganizacion( new OrganizacionTO( "otra", "x", "nada" ) ) );
		falla( Mensajes.OrgConIdNull, () -> m_servicio.obtenerOrganizacion( null ) );
		// A null filter and a filter of 65 characters get the same message.
		falla( Mensajes.BuscarOrgConTamanioFiltroInvalido, () -> m_servicio.consultarOrganizaciones( (String) null ) );
		falla( Mensajes.BuscarOrgConTamanioFiltroInvalido, () -> m_servicio.consultarOrganizaciones( "a".repeat( 65 ) ) );
	}

	@Test
	void usuariosSeCreanModificanConsultanYEliminan() throws Exception
	{
		m_servicio.crearUsuario( new UsuarioTO( "ana", "Ana", "Paz", "raiz" ), "clave" );
		// beto has no organization; the cast selects the constructor overload that takes a String
		// parent.
		m_servicio.crearUsuario( new UsuarioTO( "beto", "Alberto", "Ruiz", (String) null ), "clave" );
		m_servicio.modificarUsuario( new UsuarioTO( "ana", "Ana Maria", "Paz", "raiz" ) );
		UsuarioTO ana = m_servicio.obtenerUsuario( "ana" );
		assertEquals( "Ana Maria", ana.getNombre() );
		assertEquals( "raiz", ana.getParentOrg() );
		assertEquals( 1, m_servicio.consultarUsuarios( "RUIZ" ).length );
		// With true as second argument, users whose password has expired are left out, as the
		// last-but-one test shows; both users here are new.
		assertEquals( 2, m_servicio.obtenerUsuarios( null, true, false, false ).length );
		assertEquals( List.of( "ana/raiz", "beto/null" ),
			lista( m_servicio.consultarUsuarios(), ( UsuarioOrgTO u ) -> u.getUsr_principal() + "/" + u.getOrg_nombre() ) );
		m_servicio.eliminarUsuario( "ana" );
		falla( Mensajes.UsrConIdInexistente, () -> m_servicio.obtenerUsuario( "ana" ) );
	}

	@Test
	void usuarioRechazaIdsPasswordYOrganizacionInvalidos() throws Exception
	{
		m_servicio.crearUsuario( new UsuarioTO( "ana", "Ana", "Paz", "raiz" ), "clave" );
		falla( Mensajes.UsrConIdExistente, () -> m_servicio.crearUsuario( new UsuarioTO( "ana", "x", "y", "raiz" ), "clave" ) );
		falla( Mensajes.UsrConIdNull, () -> m_servicio.crearUsuario( new UsuarioTO( "", "x", "y", "raiz" ), "clave" ) );
		falla( Mensajes.UsrConPasswordVacia, () -> m_servicio.crearUsuario( new UsuarioTO( "eva", "x", "y", "raiz" ), "" ) );
		falla( Mensajes.OrgConIdInexistente, () -> m_servicio.crearUsuario( new UsuarioTO( "eva", "x", "y", "nada" ), "clave" ) );
		falla( Mensajes.UsrConIdNull, () -> m_servicio.obtenerUsuario( null ) );
		// An empty filter matches every user, and only ana exists here.
		assertEquals( 1, m_servicio.consultarUsuarios( "" ).length );
	}

	@Test
	void passwordsCambianYRegistranFallos() throws Exception
	{
		m_servicio.crearUsuario( new UsuarioTO( "ana", "Ana", "Paz", "raiz" ), "clave" );
		m_servicio.admCambiarPassword( "ana", "nueva" );
		// After admCambiarPassword the old password is wrong, and the failed try is recorded.
		falla( Mensajes.UsrConPasswordErronea, () -> como( "ana", () -> { m_servicio.cambiarPassword( "clave", "otra" ); return null; } ) );
		AtributosOperacionalesTO fallido = m_servicio.atributosOperacionales( "ana" );
		assertEquals( 1, fallido.getPwdfailuretime().length );
		assertNotNull( fallido.getPwdchangedtime() );
		// A successful change empties the list of failure times, as the next line checks.
		como( "ana", () -> { m_servicio.cambiarPassword( "nueva", "otra" ); return null; } );
		assertEquals( 0, m_servicio.atributosOperacionales( "ana" ).getPwdfailuretime().length );
		// tiempoRemanente without arguments needs a calling user; for a fresh password it is
		// positive and bounded.
		long remanente = como( "ana", () -> m_servicio.tiempoRemanente() );
		assertTrue( remanente > 0 && remanente <= 7776000000L );
		assertTrue( m_servicio.tiempoRemanente( "ana" ) > 0 );
	}

	@Test
	void sinSubjectNoHayUsuarioQueLlama()
	{
		// With no Subject there is no caller, so each of these fails as a null user id.
		falla( Mensajes.UsrConIdNull, () -> m_servicio.cambiarPassword( "a", "b" ) );
		falla( Mensajes.UsrConIdNull, () -> m_servicio.tiempoRemanente() );
		falla( Mensajes.UsrConIdNull, () -> m_servicio.obtenerRolesDelUsuario() );
	}

	@Test
	void soloActivosDejaFueraPasswordsVencidas() throws Exception
	{
		// pwdMaxAge is set only around building the service, so it is cleared in finally to keep
		// other tests unaffected.
		System.setProperty( "pwdMaxAge", "0" );
		try
		{
			// The new service has its own fresh database without raiz, so ana is created with no
			// organization.
			m_servicio = Pruebas.nuevoServicio();
		}
		finally
		{
			System.clearProperty( "pwdMaxAge" );
		}
		m_servicio.crearUsuario( new UsuarioTO( "ana", "Ana", "Paz", (String) null ), "clave" );
		// With a zero maximum age no time remains, so the active-only listing finds nobody while
		// the full listing finds ana.
		assertTrue( m_servicio.tiempoRemanente( "ana" ) <= 0 );
		assertEquals( 0, m_servicio.obtenerUsuarios( null, true, false, false ).length );
		assertEquals( 1, m_servicio.obtenerUsuarios( null, false, false, false ).length );
	}

	@Test
	void filaEscritaPorOtroProgramaSeVeTrasReloadCache() throws Exception
	{
		// Reaches the same in-memory database through the url that nuevoServicio stored in
		// jdbc.url; DB_CLOSE_DELAY=-1 keeps that database alive between connections.
		try( Connection otra = DriverManager.getConnection( System.getProperty( "jdbc.url" ), "sa", "" ) )
		{
			otra.createStatement().execute( "INSERT INTO organizacion (nombre, parent_id) VALUES ('externa', 0)" );
		}
		// The service does not see the row until reloadCache, so its reads come from a cache.
		assertNull( m_servicio.obtenerOrganizacion( "externa" ) );
		m_servicio.reloadCache();
		assertNotNull( m_servicio.obtenerOrganizacion( "externa" ) );
	}
}
