/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.util;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * Fabrica de un mensaje: su id. y el bundle del que se lee su texto.
 */
public abstract class MessageFactory implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected MessageFactory( String msgId )
	{
		m_msgId = msgId;
	}

	/** @return Nombre base del ResourceBundle con los textos. */
	protected abstract String getBundleName();

	/**
	 * @return Mensaje con el texto leido del bundle.
	 */
	public Message getMessage()
	{
		ResourceBundle bundle = ResourceBundle.getBundle( getBundleName(), java.util.Locale.ROOT, getClass().getClassLoader() );
		return new Message( m_msgId, bundle.getString( m_msgId ) );
	}

	private final String m_msgId;
}
