/*
 * Defines a fixed set of message-key constants for the usuarios domain, mostly event descriptions,
 * plus attribute-inheritance and password-state keys. Each public static final instance is built
 * through the private constructor, with an id string equal to its field name. getBundleName
 * supplies the bundle base name to MessageFactory. Because the constructor is private, these
 * constants are the only Enums objects that can exist, and TipoEvento refers to many of them as
 * event descriptions.
 */
package talmenix.usuarios.domain;

import sba.common.util.MessageFactory;

/**
 * La clase Enums contiene numerados definidos por la aplicacion.
 */
public class Enums
extends MessageFactory 
{
	/** El nombre base del bundle de mensajes. */
	@Override
	protected String getBundleName() {
		// The returned literal is spelled the same as this class's fully qualified name. It is a
		// plain string, so renaming the class or moving its package leaves it unchanged unless it
		// is edited by hand.
		return "talmenix.usuarios.domain.Enums";
	}
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	private Enums( String msgId )
	{
		// The message id goes straight to the MessageFactory constructor. Being private, this
		// constructor can only be reached by the constant initializers below.
		super( msgId );
	}
	
	/** Descripcion generica del tipo de evento.*/
	public static final Enums EVENTO_ALTA_APLICACION = new Enums( "EVENTO_ALTA_APLICACION" );
	public static final Enums EVENTO_ASOCIAR_VALOR_USUARIO = new Enums( "EVENTO_ASOCIAR_VALOR_USUARIO" );
	/**
	 * Not every key here is an event description. ATRIBUTO_HEREDABLE, ATRIBUTO_NO_HEREDABLE and
	 * the DESC_PWD keys are mixed in among the EVENTO keys, with no grouping.
	 */
	public static final Enums ATRIBUTO_NO_HEREDABLE = new Enums( "ATRIBUTO_NO_HEREDABLE" );
	public static final Enums EVENTO_DESASOCIAR_USUARIO_ROL = new Enums( "EVENTO_DESASOCIAR_USUARIO_ROL" );
	public static final Enums EVENTO_MODIFICACION_ACTIVIDAD = new Enums( "EVENTO_MODIFICACION_ACTIVIDAD" );
	public static final Enums EVENTO_DESASOCIAR_ATRIBUTO_ROL = new Enums( "EVENTO_DESASOCIAR_ATRIBUTO_ROL" );
	public static final Enums ATRIBUTO_HEREDABLE = new Enums( "ATRIBUTO_HEREDABLE" );
	public static final Enums EVENTO_ALTA_ACTIVIDAD = new Enums( "EVENTO_ALTA_ACTIVIDAD" );
	/**
	 * The five DESC_PWD keys are scattered through the list rather than kept together.
	 */
	public static final Enums DESC_PWDEXPIRATIONWARNED = new Enums( "DESC_PWDEXPIRATIONWARNED" );
	public static final Enums EVENTO_ASOCIAR_METODO_ROL = new Enums( "EVENTO_ASOCIAR_METODO_ROL" );
	public static final Enums EVENTO_BAJA_USUARIO = new Enums( "EVENTO_BAJA_USUARIO" );
	public static final Enums EVENTO_ASOCIAR_ORG_ACTIVIDAD = new Enums( "EVENTO_ASOCIAR_ORG_ACTIVIDAD" );
	public static final Enums EVENTO_BAJA_METODO = new Enums( "EVENTO_BAJA_METODO" );
	/**
	 * TipoEvento declares alta and baja attribute events, but none of its constants takes this
	 * modification key as description.
	 */
	public static final Enums EVENTO_MODIFICACION_ATRIBUTOS = new Enums( "EVENTO_MODIFICACION_ATRIBUTOS" );
	public static final Enums EVENTO_ALTA_ATRIBUTOS = new Enums( "EVENTO_ALTA_ATRIBUTOS" );
	public static final Enums DESC_PWDFAILURETIME = new Enums( "DESC_PWDFAILURETIME" );
	public static final Enums EVENTO_ALTA_METODO = new Enums( "EVENTO_ALTA_METODO" );
	public static final Enums EVENTO_MODIFICACION_USUARIO = new Enums( "EVENTO_MODIFICACION_USUARIO" );
	public static final Enums EVENTO_MODIFICACION_ORGANIZACION = new Enums( "EVENTO_MODIFICACION_ORGANIZACION" );
	public static final Enums EVENTO_ALTA_ORGANIZACION = new Enums( "EVENTO_ALTA_ORGANIZACION" );
	public static final Enums EVENTO_MODIFICACION_ROL = new Enums( "EVENTO_MODIFICACION_ROL" );
	public static final Enums EVENTO_ALTA_USUARIO = new Enums( "EVENTO_ALTA_USUARIO" );
	public static final Enums EVENTO_BAJA_ORGANIZACION = new Enums( "EVENTO_BAJA_ORGANIZACION" );
	public static final Enums EVENTO_ASOCIAR_ATRIBUTO_ROL = new Enums( "EVENTO_ASOCIAR_ATRIBUTO_ROL" );
	public static final Enums EVENTO_BAJA_ROL = new Enums( "EVENTO_BAJA_ROL" );
	public static final Enums EVENTO_DESASOCIAR_ROL_ACTIVIDAD = new Enums( "EVENTO_DESASOCIAR_ROL_ACTIVIDAD" );
	public static final Enums DESC_PWDGRACEUSETIME = new Enums( "DESC_PWDGRACEUSETIME" );
	public static final Enums EVENTO_BAJA_APLICACION = new Enums( "EVENTO_BAJA_APLICACION" );
	public static final Enums EVENTO_ALTA_ROL = new Enums( "EVENTO_ALTA_ROL" );
	public static final Enums DESC_PWDCHANGEDTIME = new Enums( "DESC_PWDCHANGEDTIME" );
	public static final Enums EVENTO_ASOCIAR_VALOR_ORGANIZACION = new Enums( "EVENTO_ASOCIAR_VALOR_ORGANIZACION" );
	public static final Enums EVENTO_DESASOCIAR_VALOR_USUARIO = new Enums( "EVENTO_DESASOCIAR_VALOR_USUARIO" );
	public static final Enums EVENTO_BAJA_ACTIVIDAD = new Enums( "EVENTO_BAJA_ACTIVIDAD" );
	public static final Enums EVENTO_DESASOCIAR_VALOR_ORGANIZACION = new Enums( "EVENTO_DESASOCIAR_VALOR_ORGANIZACION" );
	public static final Enums EVENTO_CAMBIAR_PASSWORD = new Enums( "EVENTO_CAMBIAR_PASSWORD" );
	public static final Enums EVENTO_ASOCIAR_ROL_ACTIVIDAD = new Enums( "EVENTO_ASOCIAR_ROL_ACTIVIDAD" );
	public static final Enums DESC_PWDACCOUNTLOCKEDTIME = new Enums( "DESC_PWDACCOUNTLOCKEDTIME" );
	public static final Enums EVENTO_DESASOCIAR_ORG_ACTIVIDAD = new Enums( "EVENTO_DESASOCIAR_ORG_ACTIVIDAD" );
	public static final Enums EVENTO_BAJA_ATRIBUTOS = new Enums( "EVENTO_BAJA_ATRIBUTOS" );
	public static final Enums EVENTO_ASOCIAR_USUARIO_ROL = new Enums( "EVENTO_ASOCIAR_USUARIO_ROL" );
	public static final Enums EVENTO_MODIFICACION_APLICACION = new Enums( "EVENTO_MODIFICACION_APLICACION" );
	/**
	 * Adding an event key here does not create an event type. A matching TipoEvento constant, and
	 * its entry in TipoEvento.INSTANCES, must be added separately.
	 */
	public static final Enums EVENTO_DESASOCIAR_METODO_ROL = new Enums( "EVENTO_DESASOCIAR_METODO_ROL" );
}
