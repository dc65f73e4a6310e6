/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.exc;

import sba.common.util.Message;

/**
 * Excepcion de aplicacion; guarda su Message para distinguir los errores por id.
 */
public class ApplicationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ApplicationException( String message )
	{
		super( message );
	}

	public ApplicationException( String message, Throwable exc )
	{
		super( message, exc );
	}

	public ApplicationException( Message message )
	{
		this( message, null );
	}

	public ApplicationException( Message message, Throwable exc )
	{
		super( message != null ? message.getMessage() : null, exc );
		m_message = message;
	}

	/** @return El mensaje de la aplicacion, o null. */
	public Message getApplicationMessage()
	{
		return m_message;
	}

	private Message m_message;
}
