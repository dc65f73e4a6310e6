/*
 * Stand-in (stubs/): reemplazo del contenedor EJB 2, que no se puede obtener aqui. Despliega un
 * bean de sesion detras de su interfaz home y pasa cada llamada remota por valor (copia
 * serializada de argumentos y resultados).
 */
package contenedor.ejb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;

import talmenix.usuarios.service.ejb.ServiciosUsuariosBean;
import talmenix.usuarios.service.ejb.ServiciosUsuariosRemote;
import talmenix.usuarios.service.ejb.ServiciosUsuariosRemoteHome;

public class ContenedorEjb
{
	/**
	 * Despliega un bean de sesion.
	 * @param home Interfaz home; su create() devuelve la vista remota.
	 * @param bean Clase del bean, con ejbCreate() y un metodo de igual nombre por cada uno de la
	 * vista remota.
	 * @return Home cuyo create() crea una instancia del bean y llama a su ejbCreate().
	 */
	public static <H extends EJBHome> H desplegar( Class<H> home, Class<?> bean )
	{
		return home.cast( Proxy.newProxyInstance( home.getClassLoader(), new Class<?>[] { home }, ( proxy, metodo, args ) -> {
			if( !metodo.getName().equals( "create" ) )
			{
				throw new RemoteException( "Metodo del home no soportado: " + metodo.getName() );
			}
			Object instancia = bean.getDeclaredConstructor().newInstance();
			invocar( instancia, bean.getMethod( "ejbCreate" ), null );
			return Proxy.newProxyInstance( home.getClassLoader(), new Class<?>[] { metodo.getReturnType() }, ( remoto, llamado, argumentos ) ->
				copiar( invocar( instancia, bean.getMethod( llamado.getName(), llamado.getParameterTypes() ), (Object[]) copiar( argumentos ) ) ) );
		} ) );
	}

	private static Object invocar( Object instancia, Method metodo, Object[] args ) throws Throwable
	{
		try
		{
			return metodo.invoke( instancia, args );
		}
		catch( InvocationTargetException e )
		{
			throw e.getCause();
		}
	}

	/**
	 * @return Copia del objeto por serializacion, como en una llamada remota.
	 */
	private static Object copiar( Object objeto ) throws IOException, ClassNotFoundException
	{
		if( objeto == null )
		{
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try( ObjectOutputStream out = new ObjectOutputStream( bytes ) )
		{
			out.writeObject( objeto );
		}
		try( ObjectInputStream in = new ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ) )
		{
			return in.readObject();
		}
	}

	/**
	 * Despliega el servicio de usuarios, llama a doTest() por la vista remota e imprime el resultado.
	 */
	public static void main( String[] args ) throws Exception
	{
		ServiciosUsuariosRemote servicio = desplegar( ServiciosUsuariosRemoteHome.class, ServiciosUsuariosBean.class ).create();
		System.out.println( servicio.doTest() );
		servicio.close();
	}
}
