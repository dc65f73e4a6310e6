/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto.
 */
package sba.common.util;

public class StringUtil
{
	/**
	 * @return "Clase[nombre=valor, ...]" a partir de pares nombre, valor.
	 */
	public static String toString( Class clazz, Object[] attrValPairs )
	{
		StringBuilder sb = new StringBuilder( clazz.getSimpleName() ).append( '[' );
		for( int i = 0; i + 1 < attrValPairs.length; i += 2 )
		{
			sb.append( i == 0 ? "" : ", " ).append( attrValPairs[i] ).append( '=' ).append( attrValPairs[i + 1] );
		}
		return sb.append( ']' ).toString();
	}
}
