package talmenix.usuarios.domain;

import sba.common.util.Message;

/**
 * La clase ValidacionException se lanza cuando
 * se produce un error al validar informacion.
 * 
 */
public class ValidacionException
extends UsuariosException
{
	/** The Constant serialVersionUID indicates the version of the class to be used on serialized forms. */
	private static final long serialVersionUID = 1L;

	/**
	 * Construye una nueva instancia asociada a un Throwable.
	 * 
	 * @pre ninguna
	 */
	public ValidacionException( Throwable exc )
	{
		// There is no no-argument constructor, so this exception is always built from a cause or a
		// message. A cause alone leaves the String message null.
		super( exc );
	}
	
	/**
	 * Construye una nueva instancia a partir de la informacion del mensaje.
	 * 
	 * @param message
	 *            informacion del mensaje.
	 * @pre ninguna
	 */
	public ValidacionException( Message message )
	{
		super( message );
	}
}
