package talmenix.usuarios.domain;

import sba.common.exc.ApplicationException;
import sba.common.util.Message;

/**
 * La clase UsuariosException representa una exception de aplicacion.
 */
public class UsuariosException
extends ApplicationException
{
	/** The Constant serialVersionUID indicates the version of the class to be used on serialized forms. */
	private static final long serialVersionUID = 1L;

	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	public UsuariosException()
	{
		// The cast selects the String constructor of the superclass. A bare null would be
		// ambiguous with the Message overload.
		super( (String)null );
	}
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	public UsuariosException( Throwable exc )
	{
		// Same cast, to choose the (String, Throwable) constructor over (Message, Throwable).
		super( (String)null , exc );
	}
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	public UsuariosException( Message message )
	{
		super( message );
	}
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	public UsuariosException( Message message, Throwable exc )
	{
		super( message, exc );
	}
}
