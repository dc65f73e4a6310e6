/*
 * Tests the users service through the remote view that ContenedorEjb deploys, where each call
 * copies its arguments and results by serialization. Each test gets a fresh in-memory H2 database;
 * one creates and reads an organization, the other captures the advisor's FINEST log records.
 */
package talmenix.usuarios.service.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import contenedor.ejb.ContenedorEjb;
import talmenix.test.common.TestResult;
import talmenix.usuarios.domain.Mensajes;
import talmenix.usuarios.service.Pruebas;
import talmenix.usuarios.service.aop.PointcutAdvisor;
import talmenix.usuarios.service.to.OrganizacionTO;

class ServiciosUsuariosBeanTest
{
	private ServiciosUsuariosRemote m_remoto;

	@BeforeEach
	void crear() throws Exception
	{
		// The random UUID names a separate in-memory database per test, and DB_CLOSE_DELAY=-1
		// keeps it alive after its last connection closes.
		System.setProperty( "jdbc.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1" );
		m_remoto = ContenedorEjb.desplegar( ServiciosUsuariosRemoteHome.class, ServiciosUsuariosBean.class ).create();
	}

	@Test
	void clienteConSoloElHomeCreaYLeeUnaOrganizacion() throws Exception
	{
		OrganizacionTO org = new OrganizacionTO( "raiz", "Casa Central", null );
		assertNull( m_remoto.crearOrganizacion( org ) );
		// Changing the client's copy must not reach the stored organization, which the next line
		// checks.
		org.setDenominacion( "cambiada en el cliente" );
		assertEquals( "Casa Central", ( (OrganizacionTO) m_remoto.obtenerOrganizacion( "raiz" ) ).getDenominacion() );
		// Lowercase "casa" is expected to match "Casa Central" exactly once.
		assertEquals( 1, ( (OrganizacionTO[]) m_remoto.consultarOrganizaciones( "casa" ) ).length );
		Pruebas.falla( Mensajes.UsrConIdInexistente, () -> m_remoto.obtenerUsuario( "nadie" ) );
	}

	@Test
	void elAdvisorTrazaCadaLlamadaEnFinest() throws Exception
	{
		Logger logger = Logger.getLogger( PointcutAdvisor.class.getName() );
		List<String> trazas = new ArrayList<>();
		Handler handler = new Handler()
		{
			public void publish( LogRecord registro )
			{
				trazas.add( registro.getMessage() );
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		logger.setLevel( Level.FINEST );
		logger.addHandler( handler );
		try
		{
			assertTrue( ( (TestResult) m_remoto.doTest() ).isPassed() );
		}
		finally
		{
			logger.removeHandler( handler );
			// Setting null makes the logger inherit its parent's level again.
			logger.setLevel( null );
		}
		assertTrue( trazas.contains( "Method Name:doTest" ), trazas.toString() );
	}
}
