/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.dao.query;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * Consulta: filtros campo -> valor y un rango de fechas desde/hasta.
 */
public class Query implements Serializable
{
	private static final long serialVersionUID = 1L;

	public void setFilter( String field, Object value )
	{
		m_filters.put( field, value );
	}

	/** @return Valor del filtro del campo, o null. */
	public Object getFilter( String field )
	{
		return m_filters.get( field );
	}

	public void setFrom( Date from )
	{
		m_from = from;
	}

	public Date getFrom()
	{
		return m_from;
	}

	public void setTo( Date to )
	{
		m_to = to;
	}

	public Date getTo()
	{
		return m_to;
	}

	private final HashMap m_filters = new HashMap();
	private Date m_from;
	private Date m_to;
}
