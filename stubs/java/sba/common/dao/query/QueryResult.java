/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.dao.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Resultado de una consulta: nombres de columna y filas.
 */
public class QueryResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public QueryResult( String[] columns, List rows )
	{
		m_columns = columns;
		m_rows = new ArrayList( rows );
	}

	public String[] getColumns()
	{
		return m_columns;
	}

	/** @return Filas, cada una un Object[] en el orden de las columnas. */
	public List getRows()
	{
		return m_rows;
	}

	private final String[] m_columns;
	private final ArrayList m_rows;
}
