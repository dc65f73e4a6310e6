/*
 * Defines the fixed set of message constants that the user services turn into ValidacionException
 * texts, grouped by organizations, users, attributes and values, applications, roles, methods and
 * activities. Each constant is built once with a key equal to its own field name, and the private
 * constructor keeps the set closed. getBundleName supplies the bundle base name to the
 * MessageFactory superclass. ServiciosUsuariosImpl.error reads a constant's text through
 * getMessage() and wraps it in the exception it throws.
 */
package talmenix.usuarios.domain;

import sba.common.util.MessageFactory;

/**
 * La clase Mensajes contiene los mensajes de error que levantan los servicios.
 */
public class Mensajes
extends MessageFactory 
{
	/** El nombre base del bundle de mensajes. */
	@Override
	protected String getBundleName() {
		// The string equals this class's fully qualified name, so moving or renaming the class
		// leaves it pointing at the old name unless it is changed along with it.
		return "talmenix.usuarios.domain.Mensajes";
	}
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	private Mensajes( String msgId )
	{
		// Private so no instances exist beyond the constants below; the id goes to the superclass
		// unchanged.
		super( msgId );
	}
	
	/** Organizaciones. */
	public static final Mensajes OrgConIdNull = new Mensajes( "OrgConIdNull" );
	public static final Mensajes OrgConIdInexistente = new Mensajes( "OrgConIdInexistente" );
	public static final Mensajes OrgConIdExistente = new Mensajes( "OrgConIdExistente" );
	public static final Mensajes OrgConMiembrosDependientes = new Mensajes( "OrgConMiembrosDependientes" );
	public static final Mensajes TOConNombreNull = new Mensajes( "TOConNombreNull" );
	public static final Mensajes TOConNombreVacio = new Mensajes( "TOConNombreVacio" );
	/**
	 * Raised by crearOrganizacion for a name shorter than LMIN_ORG (2 chars), so a 1-char name
	 * fails here while 2 chars passes.
	 */
	public static final Mensajes TOConNombreMenorQueLMinOrg = new Mensajes( "TOConNombreMenorQueLMinOrg" );
	/**
	 * Raised for a name longer than LMAX_ORG (64 chars): 64 passes, 65 fails.
	 */
	public static final Mensajes TOConNombreMayorQueLMaxOrg = new Mensajes( "TOConNombreMayorQueLMaxOrg" );
	/**
	 * Raised by consultarOrganizaciones for a null filter or one longer than 64 chars.
	 */
	public static final Mensajes BuscarOrgConTamanioFiltroInvalido = new Mensajes( "BuscarOrgConTamanioFiltroInvalido" );
	/** Usuarios. */
	public static final Mensajes UsrConIdNull = new Mensajes( "UsrConIdNull" );
	public static final Mensajes UsrConIdInexistente = new Mensajes( "UsrConIdInexistente" );
	public static final Mensajes UsrConIdExistente = new Mensajes( "UsrConIdExistente" );
	public static final Mensajes UsrConPasswordVacia = new Mensajes( "UsrConPasswordVacia" );
	/**
	 * Raised by cambiarPassword after a pwdFailureTime record has been written for the mismatch.
	 */
	public static final Mensajes UsrConPasswordErronea = new Mensajes( "UsrConPasswordErronea" );
	/** Atributos y valores. */
	public static final Mensajes AtrConIdNull = new Mensajes( "AtrConIdNull" );
	public static final Mensajes AtrConIdInexistente = new Mensajes( "AtrConIdInexistente" );
	public static final Mensajes AtrConIdExistente = new Mensajes( "AtrConIdExistente" );
	/**
	 * Used only when eliminarAtributo resolves the name through the database; lookups through the
	 * attribute cache report AtrConIdInexistente instead.
	 */
	public static final Mensajes AtributoConIdInexistente = new Mensajes( "AtributoConIdInexistente" );
	public static final Mensajes AtrUnicoConValorExistente = new Mensajes( "AtrUnicoConValorExistente" );
	public static final Mensajes LongitudPropiedadOrgExcedido = new Mensajes( "LongitudPropiedadOrgExcedido" );
	public static final Mensajes LongitudPropiedadUsrExcedido = new Mensajes( "LongitudPropiedadUsrExcedido" );
	/** Aplicaciones. */
	public static final Mensajes AplConAliasNull = new Mensajes( "AplConAliasNull" );
	public static final Mensajes AplConAliasExistente = new Mensajes( "AplConAliasExistente" );
	public static final Mensajes AplConRolesDependientes = new Mensajes( "AplConRolesDependientes" );
	/** Roles. */
	public static final Mensajes AplConRolIdNull = new Mensajes( "AplConRolIdNull" );
	public static final Mensajes AplConRolIdInexistente = new Mensajes( "AplConRolIdInexistente" );
	public static final Mensajes RolConIdNull = new Mensajes( "RolConIdNull" );
	public static final Mensajes RolConIdInexistente = new Mensajes( "RolConIdInexistente" );
	public static final Mensajes RolConIdExistente = new Mensajes( "RolConIdExistente" );
	public static final Mensajes RolConAtributoDependiente = new Mensajes( "RolConAtributoDependiente" );
	public static final Mensajes RolConRolDependiente = new Mensajes( "RolConRolDependiente" );
	/**
	 * Raised when eliminarRol or forzarEliminarRol targets the role configured as
	 * rol.administrador.
	 */
	public static final Mensajes ValidacionRolDependiente = new Mensajes( "ValidacionRolDependiente" );
	/**
	 * Raised by forzarEliminarRol when the calling principal does not hold the administrator role.
	 */
	public static final Mensajes ForzarBorradoDeRol = new Mensajes( "ForzarBorradoDeRol" );
	/** Metodos. */
	public static final Mensajes MetConNombreNull = new Mensajes( "MetConNombreNull" );
	public static final Mensajes MetConNombreInexistente = new Mensajes( "MetConNombreInexistente" );
	public static final Mensajes MetConNombreExistente = new Mensajes( "MetConNombreExistente" );
	/** Actividades. */
	public static final Mensajes ActConIdNull = new Mensajes( "ActConIdNull" );
	public static final Mensajes ActConIdInexistente = new Mensajes( "ActConIdInexistente" );
	public static final Mensajes ActConIdExistente = new Mensajes( "ActConIdExistente" );
}
