/*
 * Stand-in (stubs/): reemplazo de talmenix.test.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package talmenix.test.common;

import java.io.Serializable;

/**
 * Resultado de una prueba de funcionamiento: si paso y un texto.
 */
public class TestResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public TestResult( boolean passed, String text )
	{
		m_passed = passed;
		m_text = text;
	}

	public boolean isPassed()
	{
		return m_passed;
	}

	public String getText()
	{
		return m_text;
	}

	public String toString()
	{
		return ( m_passed ? "OK: " : "ERROR: " ) + m_text;
	}

	private final boolean m_passed;
	private final String m_text;
}
