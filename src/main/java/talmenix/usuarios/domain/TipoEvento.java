/*
 * Defines the 34 event types used by the usuarios domain. Each one pairs a lowercase string code
 * with an Enums message constant as its description, and both go to sba.common.util.Enum through
 * super. INSTANCES collects all 34. The same array is returned by getInstances and passed by the
 * static valueOf to Enum.valueOf, whose result is then cast back to TipoEvento. Static
 * initialization runs top to bottom, so every constant exists before INSTANCES is built from them.
 * Reading the first Enums constant triggers Enums' own initialization.
 */
package talmenix.usuarios.domain;

import sba.common.util.Enum;

/**
 * La clase TipoEvento representa una colección de códigos de evento.
 * 
 */
public class TipoEvento
extends Enum
{
	private static final long serialVersionUID = 1L;

	// ------------------------------------------------------------------
	//  Enum Constants
	// ------------------------------------------------------------------

	public static TipoEvento valueOf( Object id ) {return (TipoEvento) Enum.valueOf( id, INSTANCES );}
	/** Tipos de evento, cada uno con la descripcion de su codigo de mensaje. */
	public static final TipoEvento ALTA_ORGANIZACION  	 = new TipoEvento( "alta_organizacion", Enums.EVENTO_ALTA_ORGANIZACION );
	public static final TipoEvento BAJA_ORGANIZACION 	 = new TipoEvento( "baja_organizacion", Enums.EVENTO_BAJA_ORGANIZACION );
	public static final TipoEvento MODIF_ORGANIZACION 	 = new TipoEvento( "modifica_organizacion", Enums.EVENTO_MODIFICACION_ORGANIZACION );
	public static final TipoEvento ALTA_USUARIO  	 = new TipoEvento( "alta_usuario", Enums.EVENTO_ALTA_USUARIO );
	public static final TipoEvento BAJA_USUARIO 	 = new TipoEvento( "baja_usuario", Enums.EVENTO_BAJA_USUARIO );
	public static final TipoEvento MODIF_USUARIO 	 = new TipoEvento( "modifica_usuario", Enums.EVENTO_MODIFICACION_USUARIO );
	public static final TipoEvento ALTA_ATRIBUTO  	 = new TipoEvento( "alta_atributo", Enums.EVENTO_ALTA_ATRIBUTOS );
	public static final TipoEvento BAJA_ATRIBUTO 	 = new TipoEvento( "baja_atributo", Enums.EVENTO_BAJA_ATRIBUTOS );
	public static final TipoEvento ALTA_APLICACION  	 = new TipoEvento( "alta_aplicacion", Enums.EVENTO_ALTA_APLICACION );
	public static final TipoEvento BAJA_APLICACION 	 = new TipoEvento( "baja_aplicacion", Enums.EVENTO_BAJA_APLICACION );
	public static final TipoEvento MODIF_APLICACION 	 = new TipoEvento( "modifica_aplicacion", Enums.EVENTO_MODIFICACION_APLICACION );
	public static final TipoEvento ALTA_ROL  	 = new TipoEvento( "alta_rol", Enums.EVENTO_ALTA_ROL );
	public static final TipoEvento BAJA_ROL 	 = new TipoEvento( "baja_rol", Enums.EVENTO_BAJA_ROL );
	public static final TipoEvento MODIF_ROL 	 = new TipoEvento( "modifica_rol", Enums.EVENTO_MODIFICACION_ROL );
	public static final TipoEvento ALTA_ACTIVIDAD  	 = new TipoEvento( "alta_actividad", Enums.EVENTO_ALTA_ACTIVIDAD );
	public static final TipoEvento MODIF_ACTIVIDAD  	 = new TipoEvento( "modifica_actividad", Enums.EVENTO_MODIFICACION_ACTIVIDAD );
	public static final TipoEvento BAJA_ACTIVIDAD 	 = new TipoEvento( "baja_actividad", Enums.EVENTO_BAJA_ACTIVIDAD );
	/**
	 * Methods only have alta and baja types here, with no modifica counterpart, unlike
	 * organizations, users, applications, roles and activities.
	 */
	public static final TipoEvento ALTA_METODO =  new TipoEvento( "alta_metodo", Enums.EVENTO_ALTA_METODO );
	public static final TipoEvento BAJA_METODO = new TipoEvento( "baja_metodo", Enums.EVENTO_BAJA_METODO );
	/**
	 * From here on, types come in pairs, each asociar declared just before its desasociar
	 * counterpart. INSTANCES keeps the same pairing and order.
	 */
	public static final TipoEvento ASOCIAR_VALOR_ORG =  new TipoEvento( "asociar_valor_org", Enums.EVENTO_ASOCIAR_VALOR_ORGANIZACION );
	public static final TipoEvento DESASOCIAR_VALOR_ORG =  new TipoEvento( "desasociar_valor_org", Enums.EVENTO_DESASOCIAR_VALOR_ORGANIZACION );
	public static final TipoEvento ASOCIAR_VALOR_USUARIO =  new TipoEvento( "asociar_valor_usuario", Enums.EVENTO_ASOCIAR_VALOR_USUARIO );
	public static final TipoEvento DESASOCIAR_VALOR_USUARIO =  new TipoEvento( "desasociar_valor_usuario", Enums.EVENTO_DESASOCIAR_VALOR_USUARIO );
	public static final TipoEvento ASOCIAR_ORG_ACT =  new TipoEvento( "asociar_org_actividad", Enums.EVENTO_ASOCIAR_ORG_ACTIVIDAD );
	public static final TipoEvento DESASOCIAR_ORG_ACT =  new TipoEvento( "desasociar_org_actividad", Enums.EVENTO_DESASOCIAR_ORG_ACTIVIDAD );
	public static final TipoEvento ASOCIAR_USUARIO_ROL =  new TipoEvento( "asociar_usuario_rol", Enums.EVENTO_ASOCIAR_USUARIO_ROL );
	public static final TipoEvento DESASOCIAR_USUARIO_ROL =  new TipoEvento( "desasociar_usuario_rol", Enums.EVENTO_DESASOCIAR_USUARIO_ROL );
	public static final TipoEvento ASOCIAR_ATRIBUTO_ROL =  new TipoEvento( "asociar_atributo_rol", Enums.EVENTO_ASOCIAR_ATRIBUTO_ROL );
	public static final TipoEvento DESASOCIAR_ATRIBUTO_ROL =  new TipoEvento( "desasociar_atributo_rol", Enums.EVENTO_DESASOCIAR_ATRIBUTO_ROL );
	public static final TipoEvento ASOCIAR_ROL_ACTIVIDAD =  new TipoEvento( "asociar_rol_actividad", Enums.EVENTO_ASOCIAR_ROL_ACTIVIDAD );
	public static final TipoEvento DESASOCIAR_ROL_ACTIVIDAD =  new TipoEvento( "desasociar_rol_actividad", Enums.EVENTO_DESASOCIAR_ROL_ACTIVIDAD );
	public static final TipoEvento ASOCIAR_METODO_ROL =  new TipoEvento( "asociar_metodo_rol", Enums.EVENTO_ASOCIAR_METODO_ROL );
	public static final TipoEvento DESASOCIAR_METODO_ROL =  new TipoEvento( "desasociar_metodo_rol", Enums.EVENTO_DESASOCIAR_METODO_ROL );
	/**
	 * A new type must be declared above INSTANCES and also listed in it. INSTANCES holds only the
	 * constants named explicitly in its initializer, so an unlisted constant is missing from the
	 * array that getInstances returns and that valueOf passes to Enum.valueOf.
	 */
	public static final TipoEvento CAMBIAR_PASSWORD =  new TipoEvento( "cambiar_password", Enums.EVENTO_CAMBIAR_PASSWORD );
	
	/** Instances. */
	public static final TipoEvento[] INSTANCES =
	{ 
		ALTA_ORGANIZACION,MODIF_ORGANIZACION,BAJA_ORGANIZACION,ALTA_USUARIO,BAJA_USUARIO,MODIF_USUARIO,ALTA_ATRIBUTO,BAJA_ATRIBUTO,ALTA_APLICACION,BAJA_APLICACION,MODIF_APLICACION,ALTA_ROL,BAJA_ROL,MODIF_ROL,ALTA_ACTIVIDAD,MODIF_ACTIVIDAD,BAJA_ACTIVIDAD,ALTA_METODO,BAJA_METODO,
		ASOCIAR_VALOR_ORG,DESASOCIAR_VALOR_ORG,ASOCIAR_VALOR_USUARIO,DESASOCIAR_VALOR_USUARIO,ASOCIAR_ORG_ACT,DESASOCIAR_ORG_ACT,ASOCIAR_USUARIO_ROL,DESASOCIAR_USUARIO_ROL,ASOCIAR_ATRIBUTO_ROL,DESASOCIAR_ATRIBUTO_ROL
		,ASOCIAR_ROL_ACTIVIDAD,DESASOCIAR_ROL_ACTIVIDAD,ASOCIAR_METODO_ROL,DESASOCIAR_METODO_ROL ,CAMBIAR_PASSWORD,  
	};
	/**
	 * Returns the same INSTANCES array object that valueOf passes to Enum.valueOf. Array order
	 * does not follow declaration order: MODIF_ORGANIZACION comes before BAJA_ORGANIZACION in the
	 * array, though it is declared after it.
	 */
	@Override
	protected sba.common.util.Enum[] getInstances() {return INSTANCES;}

	// ------------------------------------------------------------------
	//  Constructors
	// ------------------------------------------------------------------

	/**
	 * Inicializa una nueva instancia utilizando el
	 * valor especificado.
	 * 
	 * @param id
	 *            codigo del tipo de evento.
	 * @param description
	 *            descripcion del tipo de evento.
	 */
	private TipoEvento( String id, Enums description )
	{
		// The id and description are handed to the Enum constructor unchanged. Being private, this
		// constructor is only reached by the constant initializers above.
		super( id, description );
	}
}
