/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.dao.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grupo con nombre; cada miembro es un valor u otro Group.
 */
public class Group implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Group( String name )
	{
		m_name = name;
	}

	public Group add( Object member )
	{
		m_members.add( member );
		return this;
	}

	public String getName()
	{
		return m_name;
	}

	public List getMembers()
	{
		return m_members;
	}

	private final String m_name;
	private final ArrayList m_members = new ArrayList();
}
