package talmenix.usuarios.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import javax.security.auth.Subject;

import org.junit.jupiter.api.function.Executable;

import talmenix.usuarios.domain.Mensajes;
import talmenix.usuarios.domain.ValidacionException;

/**
 * Ayudas de las pruebas: un servicio sobre una base H2 en memoria nueva, el usuario que llama y
 * los errores esperados.
 */
public class Pruebas
{
	/** @return Servicio nuevo sobre una base en memoria propia, cuya url queda en jdbc.url. */
	public static ServiciosUsuariosImpl nuevoServicio() throws Exception
	{
		System.setProperty( "jdbc.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1" );
		return new ServiciosUsuariosImpl();
	}

	/** Ejecuta la accion como el usuario dado (Subject JAAS del hilo). */
	public static <T> T como( String principal, PrivilegedExceptionAction<T> accion ) throws Exception
	{
		Subject sujeto = new Subject();
		sujeto.getPrincipals().add( (Principal) () -> principal );
		try
		{
			return Subject.doAs( sujeto, accion );
		}
		catch( PrivilegedActionException e )
		{
			throw e.getException();
		}
	}

	/** Verifica que la llamada falle con el mensaje dado. */
	public static void falla( Mensajes mensaje, Executable llamada )
	{
		ValidacionException e = assertThrows( ValidacionException.class, llamada );
		assertEquals( mensaje.getMessage().getId(), e.getApplicationMessage().getId() );
	}

	/** @return Lo que da el iterador, convertido. */
	public static <T> List<Object> lista( Iterator<?> it, Function<T, Object> conversor )
	{
		List<Object> lista = new ArrayList<>();
		it.forEachRemaining( o -> lista.add( conversor.apply( (T) o ) ) );
		return lista;
	}
}
