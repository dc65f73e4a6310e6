/*
 * Checks domain classes without a database: looking up TipoEvento by id and its bundle
 * descriptions, how Organizacion sorts added members into suborganizations and users, that cloning
 * a Usuario keeps its parent organization id, and the labels of AtributosOperacionalesTO.
 */
package talmenix.usuarios.domain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import talmenix.usuarios.service.to.AtributosOperacionalesTO;

class DominioTest
{
	@Test
	void tipoEventoPorIdConDescripcionDelBundle()
	{
		assertSame( TipoEvento.MODIF_ORGANIZACION, TipoEvento.valueOf( "modifica_organizacion" ) );
		assertEquals( "Alta de usuario", TipoEvento.valueOf( "alta_usuario" ).getDescription() );
		// An unknown id gives null instead of an exception, so callers must check the result.
		assertNull( TipoEvento.valueOf( "desconocido" ) );
		// Every registered type must carry a non-empty description from the bundle.
		for( TipoEvento tipo : TipoEvento.INSTANCES )
		{
			assertEquals( false, tipo.getDescription().isEmpty() );
		}
	}

	@Test
	void organizacionSeparaSusMiembrosYNoSeContiene()
	{
		Organizacion org = new Organizacion();
		Organizacion hija = new Organizacion();
		Usuario usuario = new Usuario();
		org.agregarMiembro( usuario );
		// Adding the organization to itself is dropped, so the member count below is 2, not 3.
		org.agregarMiembro( org );
		org.agregarMiembro( hija );
		assertArrayEquals( new Organizacion[] { hija }, org.obtenerOrgs() );
		assertArrayEquals( new Usuario[] { usuario }, org.obtenerUsrs() );
		assertEquals( 2, org.obtenerMiembros().length );
	}

	@Test
	void clonDeUsuarioConservaLaOrganizacionPadre()
	{
		Usuario usuario = new Usuario();
		usuario.setPrincipal( "jperez" );
		usuario.setParentOrgId( 7 );
		assertEquals( 7, ( (Usuario) usuario.clone() ).getParentOrgId() );
	}

	@Test
	void etiquetasDeAtributosOperacionalesDelBundle()
	{
		// The labels come from the bundle even when every value is null.
		AtributosOperacionalesTO to = new AtributosOperacionalesTO( null, null, null, null, null );
		assertEquals( "Fecha del último cambio de contraseña", to.getPwdChangedTimeDesc() );
		assertEquals( "Fechas de intentos fallidos de contraseña", to.getPwdFailureTimeDesc() );
		assertEquals( "Fecha de bloqueo de la cuenta", to.getPwdAccountLockedTimeDesc() );
	}
}
