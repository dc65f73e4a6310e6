/*
 * Drives ServiciosUsuariosImpl through its catalog operations, each test on a fresh in-memory
 * database: attributes and their values on organizations and users, applications, roles, methods
 * and activities. Each test creates, links, reads back and removes objects. Every failure is
 * checked through Pruebas.falla by the id of the expected Mensajes entry. Reads come back as
 * iterators or arrays, which Pruebas.lista turns into lists of names, and the expected lists are
 * in name order.
 */
package talmenix.usuarios.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static talmenix.usuarios.service.Pruebas.como;
import static talmenix.usuarios.service.Pruebas.falla;
import static talmenix.usuarios.service.Pruebas.lista;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import talmenix.usuarios.domain.Mensajes;
import talmenix.usuarios.service.to.ActividadTO;
import talmenix.usuarios.service.to.AplicacionTO;
import talmenix.usuarios.service.to.AtributoTO;
import talmenix.usuarios.service.to.MetodoTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.RolTO;
import talmenix.usuarios.service.to.UsuarioTO;
import talmenix.usuarios.service.to.ValorTO;

class CatalogoTest
{
	private ServiciosUsuariosImpl m_servicio;

	/**
	 * Builds the chain abuela, madre, hija so inheritance can be checked across two levels. It
	 * puts ana in hija and creates app ventas with role vendedor; the last RolTO argument is the
	 * parent application.
	 */
	@BeforeEach
	void crear() throws Exception
	{
		m_servicio = Pruebas.nuevoServicio();
		m_servicio.crearOrganizacion( new OrganizacionTO( "abuela", "A", null ) );
		m_servicio.crearOrganizacion( new OrganizacionTO( "madre", "M", "abuela" ) );
		m_servicio.crearOrganizacion( new OrganizacionTO( "hija", "H", "madre" ) );
		m_servicio.crearUsuario( new UsuarioTO( "ana", "Ana", "Paz", "hija" ), "clave" );
		m_servicio.crearAplicacion( new AplicacionTO( "ventas", "Ventas", null, null ) );
		m_servicio.crearRol( new RolTO( "vendedor", "Vende", null, null, "cn=vend", "svcVentas", "ventas" ) );
	}

	private void crearAtributo( String nombre, boolean heredable, boolean unico ) throws Exception
	{
		AtributoTO atributo = new AtributoTO();
		atributo.setNombre( nombre );
		atributo.setHeredable( heredable );
		atributo.setUnico( unico );
		m_servicio.crearAtributo( atributo );
	}

	/**
	 * Picks the field that names each kind of TO, so one method reference works for every list;
	 * anything not matched earlier is cast to ValorTO.
	 */
	private static Object nombre( Object to )
	{
		return to instanceof RolTO r ? r.getNombre() : to instanceof AtributoTO a ? a.getNombre() : to instanceof MetodoTO m ? m.getNombre()
			: to instanceof ActividadTO t ? t.getNombre() : to instanceof UsuarioTO u ? u.getPrincipal() : to instanceof OrganizacionTO o ? o.getNombre()
			: ( (ValorTO) to ).getValor();
	}

	@Test
	void atributosSeCreanAsocianARolYEliminan() throws Exception
	{
		crearAtributo( "zona", true, false );
		// A second attribute with the same name is refused even with other flags, and the stored
		// one keeps heredable true, as the next assertion shows.
		falla( Mensajes.AtrConIdExistente, () -> crearAtributo( "zona", false, false ) );
		falla( Mensajes.AtrConIdNull, () -> crearAtributo( null, false, false ) );
		assertEquals( List.of( true ), lista( m_servicio.obtenerAtributos(), ( AtributoTO a ) -> a.isHeredable() ) );
		m_servicio.asociarAtributoARol( "vendedor", "zona" );
		assertEquals( List.of( "zona" ), lista( m_servicio.obtenerAtributosRol( "vendedor" ), CatalogoTest::nombre ) );
		m_servicio.desasociarAtributoDeRol( "vendedor", "zona" );
		assertEquals( List.of(), lista( m_servicio.obtenerAtributosRol( "vendedor" ), CatalogoTest::nombre ) );
		m_servicio.asociarAtributoARol( "vendedor", "zona" );
		// Deleting an attribute that is still linked to a role also removes the link, as the empty
		// list below shows.
		m_servicio.eliminarAtributo( "zona" );
		assertEquals( List.of(), lista( m_servicio.obtenerAtributosRol( "vendedor" ), CatalogoTest::nombre ) );
		falla( Mensajes.AtributoConIdInexistente, () -> m_servicio.eliminarAtributo( "zona" ) );
	}

	@Test
	void valoresSeAsocianYDesasocianDeOrganizacionesYUsuarios() throws Exception
	{
		crearAtributo( "color", false, false );
		m_servicio.asociarValorOrganizacion( "hija", "color", "rojo" );
		m_servicio.asociarValorUsuario( "ana", "color", "azul" );
		// obtenerOrgValor returns the value set directly on hija.
		assertEquals( List.of( "rojo" ), lista( m_servicio.obtenerOrgValor( "hija", "color" ), CatalogoTest::nombre ) );
		assertEquals( List.of( "color" ), lista( m_servicio.obtenerAtributosOrg( "hija" ), CatalogoTest::nombre ) );
		assertEquals( List.of( "color" ), lista( m_servicio.obtenerAtributosUsr( "ana" ), CatalogoTest::nombre ) );
		m_servicio.desasociarValorOrganizacion( "hija", "color", "rojo" );
		m_servicio.desasociarValorUsuario( "ana", "color", "azul" );
		assertEquals( List.of(), lista( m_servicio.obtenerValoresOrg( "hija", "color" ), CatalogoTest::nombre ) );
		assertEquals( List.of(), lista( m_servicio.obtenerValoresUsr( "ana", "color" ), CatalogoTest::nombre ) );
		// 256 characters is over the limit for both organization and user values, and each side
		// has its own message.
		falla( Mensajes.LongitudPropiedadOrgExcedido, () -> m_servicio.asociarValorOrganizacion( "hija", "color", "x".repeat( 256 ) ) );
		falla( Mensajes.LongitudPropiedadUsrExcedido, () -> m_servicio.asociarValorUsuario( "ana", "color", "x".repeat( 256 ) ) );
		falla( Mensajes.AtrConIdInexistente, () -> m_servicio.asociarValorUsuario( "ana", "nada", "x" ) );
		// A null attribute id fails with its own message rather than giving an empty list.
		falla( Mensajes.AtrConIdNull, () -> m_servicio.obtenerValoresUsr( "ana", null ) );
	}

	@Test
	void heredableLlegaDesdeLaAbuelaYUnicoAdmiteUnSoloValor() throws Exception
	{
		crearAtributo( "zona", true, false );
		crearAtributo( "color", false, false );
		crearAtributo( "codigo", false, true );
		m_servicio.asociarValorOrganizacion( "abuela", "zona", "sur" );
		m_servicio.asociarValorOrganizacion( "abuela", "color", "verde" );
		m_servicio.asociarValorUsuario( "ana", "zona", "norte" );
		// zona is heredable, so ana gets her own value plus the one set on abuela, two levels
		// above her organization hija; the two come back as norte, sur.
		assertEquals( List.of( "norte", "sur" ), lista( m_servicio.obtenerValoresUsr( "ana", "zona" ), CatalogoTest::nombre ) );
		// color is not heredable, so the value set on abuela does not reach ana.
		assertEquals( List.of(), lista( m_servicio.obtenerValoresUsr( "ana", "color" ), CatalogoTest::nombre ) );
		assertEquals( List.of( "sur" ), lista( m_servicio.obtenerValoresOrg( "hija", "zona" ), CatalogoTest::nombre ) );
		assertEquals( List.of(), lista( m_servicio.obtenerValoresOrg( "hija", "color" ), CatalogoTest::nombre ) );
		// obtenerOrgValor gives only the values set on hija itself, while obtenerValoresOrg above
		// also counts inherited ones.
		assertEquals( List.of(), lista( m_servicio.obtenerOrgValor( "hija", "zona" ), CatalogoTest::nombre ) );
		m_servicio.asociarValorUsuario( "ana", "codigo", "1" );
		// codigo is unico, so once ana has a value a second one is refused.
		falla( Mensajes.AtrUnicoConValorExistente, () -> m_servicio.asociarValorUsuario( "ana", "codigo", "2" ) );
	}

	@Test
	void aplicacionesSeCreanModificanYEliminanSinRoles() throws Exception
	{
		AplicacionTO creada = m_servicio.crearAplicacion( new AplicacionTO( "compras", "Compras", null, null ) );
		// Creation fills in the registration date and sets the state to Activo.
		assertNotNull( creada.getFechaAlta() );
		assertEquals( "Activo", creada.getEstado() );
		// The alias comes from the first argument, so the TO can carry a null name.
		m_servicio.modificarAplicacion( "compras", new AplicacionTO( null, "Compras y pagos", null, null ) );
		assertEquals( "Compras y pagos", m_servicio.obtenerAplicacion( "compras" ).getDescripcion() );
		assertEquals( List.of( "compras", "ventas" ), lista( m_servicio.obtenerAplicaciones(), ( AplicacionTO a ) -> a.getNombre() ) );
		m_servicio.crearMetodo( new MetodoTO( "pagar", "Paga", "compras" ) );
		// compras has a method but no roles, so it can be deleted.
		m_servicio.eliminarAplicacion( "compras" );
		// Lookup after deletion fails with the message id checked here.
		falla( Mensajes.AtrConIdInexistente, () -> m_servicio.obtenerAplicacion( "compras" ) );
		// ventas still owns vendedor, so its deletion is refused.
		falla( Mensajes.AplConRolesDependientes, () -> m_servicio.eliminarAplicacion( "ventas" ) );
		// An empty alias gets the same message as a null one.
		falla( Mensajes.AplConAliasNull, () -> m_servicio.crearAplicacion( new AplicacionTO( "", "x", null, null ) ) );
		falla( Mensajes.AplConAliasExistente, () -> m_servicio.crearAplicacion( new AplicacionTO( "ventas", "x", null, null ) ) );
	}

	@Test
	void rolesSeAsocianAUsuariosYSeModifican() throws Exception
	{
		m_servicio.crearRol( new RolTO( "cajero", "Cobra", null, null, "cn=caja", "svcCaja", "ventas" ) );
		// Passing null as the parent application keeps the existing one, ventas, as the next lines
		// check.
		m_servicio.modificarRol( "cajero", new RolTO( null, "Cobra en caja", null, null, "cn=caja", "svcCaja", null ) );
		RolTO cajero = m_servicio.obtenerRol( "cajero" );
		assertEquals( List.of( "Cobra en caja", "cn=caja", "ventas" ), List.of( cajero.getDescripcion(), cajero.getGrupoLDAP(), cajero.getParentApp() ) );
		assertEquals( List.of( "cajero", "vendedor" ), lista( m_servicio.obtenerRoles( "ventas" ), CatalogoTest::nombre ) );
		m_servicio.asociarUsuarioRol( "ana", "cajero" );
		assertEquals( List.of( "cajero" ), lista( m_servicio.obtenerRolesPorUsuario( "ana" ), CatalogoTest::nombre ) );
		// obtenerRolesDelUsuario takes the user from the calling Subject, so it must run inside
		// como.
		assertEquals( List.of( "cajero" ), lista( como( "ana", () -> m_servicio.obtenerRolesDelUsuario() ), CatalogoTest::nombre ) );
		assertEquals( List.of( "ana" ), lista( m_servicio.obtenerUsuariosPorRol( "cajero" ), CatalogoTest::nombre ) );
		// While ana holds cajero, modifying it with an empty RolTO is refused.
		falla( Mensajes.RolConRolDependiente, () -> m_servicio.modificarRol( "cajero", new RolTO() ) );
		m_servicio.desasociarUsuarioRol( "ana", "cajero" );
		// The user link has to be removed first; only then can the role be deleted.
		m_servicio.eliminarRol( "cajero" );
		falla( Mensajes.RolConIdInexistente, () -> m_servicio.eliminarRol( "cajero" ) );
		falla( Mensajes.AplConRolIdInexistente, () -> m_servicio.obtenerRol( "cajero" ) );
		// A role whose parent application does not exist is refused.
		falla( Mensajes.AtrConIdInexistente, () -> m_servicio.crearRol( new RolTO( "otro", "x", null, null, null, null, "nada" ) ) );
	}

	@Test
	void eliminarRolRespetaDependenciasYElAdministrador() throws Exception
	{
		crearAtributo( "zona", false, false );
		m_servicio.crearRol( new RolTO( "administrador", "Admin", null, null, null, null, "ventas" ) );
		// A role named administrador is refused by eliminarRol, even with nothing depending on it.
		falla( Mensajes.ValidacionRolDependiente, () -> m_servicio.eliminarRol( "administrador" ) );
		m_servicio.asociarAtributoARol( "vendedor", "zona" );
		// A role linked to an attribute cannot be deleted; a role linked to a user gets the other
		// message below.
		falla( Mensajes.RolConAtributoDependiente, () -> m_servicio.eliminarRol( "vendedor" ) );
		m_servicio.desasociarAtributoDeRol( "vendedor", "zona" );
		m_servicio.asociarUsuarioRol( "ana", "vendedor" );
		falla( Mensajes.RolConRolDependiente, () -> m_servicio.eliminarRol( "vendedor" ) );
		// forzarEliminarRol is refused to a caller that does not hold administrador, such as ana.
		falla( Mensajes.ForzarBorradoDeRol, () -> como( "ana", () -> { m_servicio.forzarEliminarRol( "vendedor" ); return null; } ) );
		m_servicio.crearUsuario( new UsuarioTO( "root", "Root", "Admin", (String) null ), "clave" );
		m_servicio.asociarUsuarioRol( "root", "administrador" );
		// Even a caller holding administrador cannot force the deletion of administrador itself.
		falla( Mensajes.ValidacionRolDependiente, () -> como( "root", () -> { m_servicio.forzarEliminarRol( "administrador" ); return null; } ) );
		// root may force the deletion of vendedor while ana still holds it, and ana's link goes
		// with the role.
		como( "root", () -> { m_servicio.forzarEliminarRol( "vendedor" ); return null; } );
		assertEquals( List.of(), lista( m_servicio.obtenerRolesPorUsuario( "ana" ), CatalogoTest::nombre ) );
	}

	@Test
	void metodosSeAsocianARolesYLleganAlUsuario() throws Exception
	{
		m_servicio.crearMetodo( new MetodoTO( "vender", "Vende", "ventas" ) );
		m_servicio.crearMetodo( new MetodoTO( "anular", "Anula", "ventas" ) );
		// Method names are unique within the application.
		falla( Mensajes.MetConNombreExistente, () -> m_servicio.crearMetodo( new MetodoTO( "vender", "x", "ventas" ) ) );
		assertEquals( "ventas", m_servicio.obtenerMetodo( "ventas", "vender" ).getParentApp() );
		assertEquals( List.of( "anular", "vender" ), lista( m_servicio.obtenerMetodos( "ventas" ), CatalogoTest::nombre ) );
		m_servicio.asociarMetodoARol( "vendedor", "ventas", "vender" );
		m_servicio.asociarUsuarioRol( "ana", "vendedor" );
		assertEquals( List.of( "vender" ), lista( m_servicio.obtenerMetodosPorRol( "vendedor" ), CatalogoTest::nombre ) );
		// obtenerMetodosUsuario follows ana to vendedor, and from there to the role's methods in
		// ventas.
		assertEquals( List.of( "vender" ), lista( m_servicio.obtenerMetodosUsuario( "ana", "ventas" ), CatalogoTest::nombre ) );
		m_servicio.desasociarMetodoARol( "vendedor", "ventas", "vender" );
		// Unlinking the method from the role removes it from ana's list too.
		assertEquals( List.of(), lista( m_servicio.obtenerMetodosUsuario( "ana", "ventas" ), CatalogoTest::nombre ) );
		m_servicio.eliminarMetodo( "ventas", "vender" );
		falla( Mensajes.MetConNombreInexistente, () -> m_servicio.obtenerMetodo( "ventas", "vender" ) );
		falla( Mensajes.MetConNombreNull, () -> m_servicio.obtenerMetodo( "ventas", null ) );
	}

	@Test
	void actividadesSeAsocianARolesYOrganizaciones() throws Exception
	{
		m_servicio.crearActividad( new ActividadTO( "venta", "Venta", null, null ) );
		falla( Mensajes.ActConIdExistente, () -> m_servicio.crearActividad( new ActividadTO( "venta", "x", null, null ) ) );
		// Modifying sets the modification date that is checked below.
		m_servicio.modificarActividad( "venta", new ActividadTO( null, "Venta al publico", null, null ) );
		ActividadTO venta = m_servicio.obtenerActividad( "venta" );
		assertEquals( "Venta al publico", venta.getDescripcion() );
		assertNotNull( venta.getFechaModif() );
		assertEquals( List.of( "venta" ), lista( m_servicio.obtenerActividades(), CatalogoTest::nombre ) );
		m_servicio.asociarRolaActividad( "venta", "vendedor" );
		m_servicio.asociarOrganizacionActividad( "hija", "venta" );
		// obtenerRolesDeActividad returns an array, read here by index rather than through lista.
		assertEquals( "vendedor", m_servicio.obtenerRolesDeActividad( "venta" )[0].getNombre() );
		assertEquals( List.of( "venta" ), lista( m_servicio.obtenerActividadesPorOrganizacion( "hija" ), CatalogoTest::nombre ) );
		assertEquals( List.of( "hija" ), lista( m_servicio.obtenerOrganizacionesPorActividad( "venta" ), CatalogoTest::nombre ) );
		m_servicio.desasociarRolaActividad( "venta", "vendedor" );
		m_servicio.desasociarOrganizacionActividad( "hija", "venta" );
		assertEquals( 0, m_servicio.obtenerRolesDeActividad( "venta" ).length );
		assertEquals( List.of(), lista( m_servicio.obtenerActividadesPorOrganizacion( "hija" ), CatalogoTest::nombre ) );
		m_servicio.asociarRolaActividad( "venta", "vendedor" );
		m_servicio.eliminarActividad( "venta" );
		// vendedor can be deleted once the activity linked to it is gone.
		m_servicio.eliminarRol( "vendedor" );
		falla( Mensajes.ActConIdInexistente, () -> m_servicio.obtenerActividad( "venta" ) );
		falla( Mensajes.ActConIdNull, () -> m_servicio.eliminarActividad( null ) );
	}
}
