/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.util;

import java.io.Serializable;

/**
 * Mensaje: un id. y su texto.
 */
public class Message implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Message( String id, String texto )
	{
		m_id = id;
		m_texto = texto;
	}

	/** @return Id. del mensaje. */
	public String getId()
	{
		return m_id;
	}

	/** @return Texto del mensaje. */
	public String getMessage()
	{
		return m_texto;
	}

	public String toString()
	{
		return m_id + ": " + m_texto;
	}

	private final String m_id;
	private final String m_texto;
}
