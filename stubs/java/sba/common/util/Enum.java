/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.util;

import java.io.Serializable;

/**
 * Enumerado con un id. y una descripcion tomada de un MessageFactory.
 */
public abstract class Enum implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected Enum( Object id, MessageFactory description )
	{
		m_id = id;
		m_description = description;
	}

	public Object getId()
	{
		return m_id;
	}

	/** @return Texto de la descripcion. */
	public String getDescription()
	{
		return m_description.getMessage().getMessage();
	}

	/** @return Todas las instancias del enumerado. */
	protected abstract Enum[] getInstances();

	/**
	 * @return La instancia con el id. dado, o null si ninguna lo tiene.
	 */
	public static Enum valueOf( Object id, Enum[] instances )
	{
		for( Enum e : instances )
		{
			if( e.m_id.equals( id ) )
			{
				return e;
			}
		}
		return null;
	}

	public String toString()
	{
		return String.valueOf( m_id );
	}

	private final Object m_id;
	private final MessageFactory m_description;
}
