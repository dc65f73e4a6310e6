/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Iterador serializable sobre una copia de una lista.
 */
public class DataIterator implements Iterator, Serializable
{
	private static final long serialVersionUID = 1L;

	public DataIterator( Collection datos )
	{
		m_datos = new ArrayList( datos );
	}

	public boolean hasNext()
	{
		return m_pos < m_datos.size();
	}

	public Object next()
	{
		if( !hasNext() )
		{
			throw new java.util.NoSuchElementException();
		}
		return m_datos.get( m_pos++ );
	}

	private final ArrayList m_datos;
	private int m_pos = 0;
}
