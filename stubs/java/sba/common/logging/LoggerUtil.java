/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.logging;

import java.util.logging.Logger;

public class LoggerUtil
{
	/** @return El logger de java.util.logging con el nombre de la clase. */
	public static Logger getLogger( Class clazz )
	{
		return Logger.getLogger( clazz.getName() );
	}
}
