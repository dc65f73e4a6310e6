package talmenix.usuarios.service;

import talmenix.test.common.TestResult;
import talmenix.usuarios.domain.ValidacionException;
import talmenix.usuarios.service.to.ActividadTO;
import talmenix.usuarios.service.to.AplicacionTO;
import talmenix.usuarios.service.to.AtributoTO;
import talmenix.usuarios.service.to.AtributosOperacionalesTO;
import talmenix.usuarios.service.to.MetodoTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.RolTO;
import talmenix.usuarios.service.to.UsuarioTO;

import sba.common.dao.DataIterator;
import sba.common.dao.query.Group;
import sba.common.dao.query.Query;
import sba.common.dao.query.QueryResult;
import sba.common.service.Service;

public interface ServiciosUsuarios extends Service
{
	/**
	 * Prueba de funcionamiento del servicio. Permite verificar la conexion
	 * con el servicio y que este puede entregar resultados positivamente.
	 * @return Resultado del test.
	 */
    public TestResult doTest();
    
	/**
	 * Crea un atributo nuevo.
	 * @param atributo AtributoTO a persistir.
	 */
	public void crearAtributo(AtributoTO atributo) 	
		throws ValidacionException;

	/**
	 * Eliminar un atributo.
	 * @param idAtributo Id. del atributo a eliminar.
	 * @exception Message.AtributoConIdInexistente 
	 * Si el atributo no existe en repositorio.
	 */
	public void eliminarAtributo(String idAtributo) 
		throws ValidacionException;

	/**
	 * Busca en persistencia y crea un iterador con todos
	 * los atributos.
	 * @return Iterador con atributos.
	 */
	public DataIterator obtenerAtributos() 
		throws ValidacionException;

	/**
	 * Busca en persistencia y crea un iterador con todos
	 * los atributos de una organizacion.
	 * @param idOrganizacion Id. de organizacion para la cual se
	 * 						 quieren obtener los atributos.
	 * @exception Message.OrgConIdNull Si la organizacion tiene id. null.
	 * @exception Message.OrgConIdInexistente Si la organizacion no existe
	 * en repositorio.											 
	 * @return Iterador con atributos.
	 */
	public DataIterator obtenerAtributosOrg(String idOrganizacion) 
		throws ValidacionException;

	/**
	 * Busca en persistencia y crea un iterador con todos
	 * los atributos de un usuario.
	 * @param idUsuario Id. de usuario para el cual se
	 * 					quieren obtener los atributos.
	 * @exception Message.UsrConIdNull Si el id. del usuario es null.
	 * @exception  Message.UsrConIdInexistente Si el usuario no existe
	 * en repositorio.
	 * @return Iterador con atributos.
	 */
	public DataIterator obtenerAtributosUsr(String idUsuario) 
		throws ValidacionException;

	/**
	 * Busca en persistencia y crea un iterador con todos
	 * los atributos de un rol.
	 * @param idRol Id. de rol para el cual se quieren obtener los atributos.
	 * @exception Message.AplConRolIdNull Si el id. del rol es null.
	 * @exception Message.AplConRolIdInexistente Si no existe un rol en 
	 * repositorio con id. esta instancia.
	 * @return Iterador con atributos.
	 */
	public DataIterator obtenerAtributosRol(String idRol)
		throws ValidacionException;

	/**
	 * Obtiene valores según el usuario.
	 * @param idUsuario Id. del usuario consultado.
	 * @param idAtributo Id. del de atributo consultado.
	 * @exception Message.UsrConIdNull Si el usuario tiene id. null.
	 * @exception Message.UsrConIdInexistente Si el usuario no existe en
	 * repositorio.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe 
	 * en repositorio.	  													
	 * @return Iterador con valores.
	 */
	public DataIterator obtenerValoresUsr(String idUsuario, 
										  String idAtributo)
										  
		throws ValidacionException;

	/**
	 * Obtiene valores según organización.
	 * @param idOrganizacion Id. de la organización consultada.
	 * @param idAtributo Id. del de atributo consultado.
	 * @exception Message.OrgConIdNull Si la organización tiene id. null.
	 * @exception Message.OrgConIdInexistente Si la organización no existe
	 * en repositorio.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe en
	 *  repositorio.
	 * @return Iterador con valores.
	 */
	public DataIterator obtenerValoresOrg(String idOrganizacion, 
										  String idAtributo)
										  
	    throws ValidacionException;

	/**
	 * Obtiene valor para una entidad organización.
	 * @param idOrganizacion Id. de la organización consultada.
	 * @param idAtributo Id. del de atributo consultado.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.	
	 * @exception Message.AtrConIdInexistente Si el atributo no existe en
	 *  repositorio.
	 * @exception Message.OrgConIdNull Si la organización tiene id. null.
	 * @exception Message.OrgConIdInexistente Si la organización no existe
	 * en repositorio.
	 * @return Valor.
	 */
	public DataIterator obtenerOrgValor(String idOrganizacion, 
										String idAtributo) 
		throws ValidacionException;

	/**
	 * Asocia un valor para una entidad organización.
	 * @param idOrganizacion Id. de la organización consultada.
	 * @param idAtributo Id. del de atributo consultado.
	 * @param valor Valor a asociar a la organización.
	 * @exception Message.OrgConIdNull Si la organización tiene id. null.
	 * @exception Message.OrgConIdInexistente Si la organización no existe
	 *  en repositorio.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe en 
	 * repositorio.
	 * @exception Message.LongitudPropiedadOrgExcedido 
	 * Si el valor excede la longitud correspondiente.
	 */
	public void asociarValorOrganizacion(String idOrganizacion, 
									     String idAtributo, 
					 					 String valor) 
		throws ValidacionException;

	/**
	 * Desasocia un valor para una entidad organización.
	 * @param idOrganizacion Id. de la organización consultada.
	 * @param idAtributo Id. del de atributo consultado.
	 * @param valor Valor el cual no se desea asociar.
	 * @exception  Message.OrgConIdNull Si la organización tiene id. null.
	 * @exception Message.OrgConIdInexistente Si la organización no existe
	 * en repositorio.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe en 
	 * repositorio.		
	 */
	public void desasociarValorOrganizacion(String idOrganizacion, 
				 					 	    String idAtributo, 
				 					 		String valor) 
		throws ValidacionException;

	/**
	 * Asocia un valor para una entidad usuario.
	 * @param idUsuario Id. del usuarior consultado.
	 * @param idAtributo Id. del de atributo consultado.
	 * @param valor Valor a asociar al usuario.
	 * @exception   Message.UsrConIdNull Si el usuario tiene id. null.				 
	 * @exception  Message.UsrConIdInexistente Si el usuario no existe
	 * en repositorio.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe
	 * en repositorio.
	 * @exception Message.LongitudPropiedadUsrExcedido
	 * Si la longitud del valor excede al máximo requerido.
	 */
	public void asociarValorUsuario(String idUsuario, 
									String idAtributo, 
									String valor) 
		throws ValidacionException;

	/**
	 * Desasocia un valor para una entidad usuario.
	 * @param idUsuario Id. del usuarior consultado.
	 * @param idAtributo Id. del de atributo consultado.
	 * @param valor Valor el cual no se desea asociar.
	 * @exception  Message.UsrConIdNull Si el usuario tiene id. null.
	 * @exception Message.UsrConIdInexistente Si el usuario no existe
	 * en repositorio.
	 * @exception Message.AtrConIdNull Si el atributo tiene id. null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe
	 * en repositorio.
	 */
	public void desasociarValorUsuario(String idUsuario, 
									   String idAtributo, 
									   String valor) 
		throws ValidacionException;
	
	/**
	 * Inserta una nueva organización.
	 * @param organizacion OrganizacionTO a insertar.
	 * @exception Message.TOConNombreNull Si la organización a insertar tiene 
	 * nombre null.
	 * @exception Message.TOConNombreVacio Si la organización a insertar tiene
	 * nombre vacio.
	 * @exception Message.TOConNombreMenorQueLMinOrg Si la longitud del nombre
	 * de la organización es menor que el tamaño mínimo para la entidad
	 * organización.
	 * @exception Message.TOConNombreMayorQueLMaxOrg Si la longitud del nombre
	 * de la organización excede el tamaño permitido para una organización.
	 * @exception Message.TOConNIfExcedido Si la longitud del nif excede el
	 * tamaño máximo permitido.
	 * @exception Message.RUCConFormatoErroneo Si el nif no cumple con el
	 * formato requerido.
	 * @exception Message.TOConEmailExcedido Si la longitud del email respecto
	 * de la organización excede el tamaño máximo permitido.
	 * @exception Message.TOConEmailMalFormado Si el email respecto de la 
	 * organización no cumple con el formato requerido.	
	 * @exception Message.TONifConIniciacionNull Si se está realizando una 
	 * operación de iniciación del sistema cuando el nif de la organización
	 * es null.
	 * @exception Message.TONifConIniciacionVacio Si se está realizando una 
	 * operación de iniciación del sistema cuando el nif de la organización
	 * es vacio.
	 * @exception Message.OrgConIdAlfanumerico Si el Id de la organización no
	 * es un número.
	 * @exception Message.OrgConIdExcedido Si el Id de la organización excede 
	 * el máximo valor permitido.
	 * @exception Message.NitExistentePorNif Si se está intentando crear una 
	 * organización con un nif previamente utilizado.  
	 */
	public void crearOrganizacion(OrganizacionTO organizacion) 
		throws ValidacionException;

	/**
	 * Actualizar el estado de una organización.
	 * @param organizacion OrganizacionTO a actualizar.
	 * @exception Message.OrgConIdNull Si la organización tiene id. null (esto 
	 * indica que es una organización transitoria y No se ha persistido).
	 * @exception Message.OrgConIdInexistente Si la organización no existe en 
	 * la capa de persistencia.
	 */
	public void modificarOrganizacion(OrganizacionTO organizacion)
		throws ValidacionException;

	/**
	 * Eliminar una organización de la capa de persistencia.
	 * @param idOrganizacion Id. de la organización a eliminar.
	 * @exception Message.OrgConIdNull...
	 */
	public void eliminarOrganizacion(String idOrganizacion) 
		throws ValidacionException;
	
	/**
	 * Devuelve una instancia de la clase TO de organización  
	 * con la información desde la capa de persistencia 
	 * cargada. Si no se encuentra en persistencia, entonces 
	 * se devuelve null.
	 * @param idOrganizacion Id. de la organización a obtener.
	 * @exception Message.OrgConIdNull Si el id. de la organización
	 * a obtener es null.
	 * @return OrganizacionTO solicitado.
	 */
	public OrganizacionTO obtenerOrganizacion(String idOrganizacion) 
		throws ValidacionException;

	/**
	 * Obtiene todas las entidades organizacion que cumplen con
	 * el criterio descrito en filterStr.
	 * @param filterStr Criterio de busqueda.
	 * @exception Message.BuscarOrgConTamanioFiltroInvalido...
	 * @return Arreglo con las organizaciones solicitadas.
	 */
	public OrganizacionTO[] consultarOrganizaciones(String filterStr) 
		throws ValidacionException;
	
	/**
	 * Asocia una entidad organizacion con una entidad actividad. 
	 * @param idOrganizacion Organizacion con la cual se quiere asociar una 
	 * 						 actividad.
	 * @param idActividad Id. de la actividad a ser asociada a la organizacion.
	 * @exception Message.OrgConIdNull Si el id. de la organizacion es nulo.
	 * @exception Message.OrgConIdInexistente Si el id no corresponde a una 
	 * organizacion creada en persistencia.
	 * @exception Message.ActConIdNull Si el id. de la actividad es nulo.
	 * @exception Message.ActConIdInexistente Si el id de la actividad no 
	 * corresponde a una actividad en persistencia.
	 */
	public void asociarOrganizacionActividad(String idOrganizacion, 
									         String idActividad) 
		throws ValidacionException;

	/**
	 * Desasocia una entidad organizacion con una entidad actividad. 
	 * @param idOrganizacion Organizacion con la cual se tiene asociada la 
	 * 						 actividad.
	 * @param idActividad Id. de la actividad.
	 * @exception Message.OrgConIdNull Si el id. de la organizacion es nulo.
	 * @exception Message.OrgConIdInexistente Si el id no corresponde a una 
	 * organizacion creada en persistencia.
	 * @exception Message.ActConIdNull Si el id. de la actividad es nulo.
	 * @exception Message.ActConIdInexistente Si el id de la actividad no 
	 * corresponde a una actividad en persistencia.
	 */
	public void desasociarOrganizacionActividad(String idOrganizacion, 
											    String idActividad) 
		throws ValidacionException;

	/**
	 * Obtiene un usuario desde la capa de persistencia.
	 * @param idUsuario Id. del usuario a obtener.
	 * @exception Message.UsrConcurrenteYLaInstanciaEstaObsoleta Si la instancia
	 * del usuario que desea actualizarse ya ha sido cargada anteriormente pero
	 * posee otra "transaccionVersion", esto se debe en el caso del inicio de
	 * sesión asincrónico, cuando el usuario que posee otra sesión para otro
	 * sistema ha sido modificado en algún dato directamente en el proveedor de
	 * datos (por ejemplo el JNDI). Ya que en Dal.getData() se comparan las 
	 * "transaccionVersion" y si son distintas el DAL Api produce un 
	 * StaleDataObjectException en Dal.getData() y es capturada y levantada 
	 * para este mensaje. Cuando este mensaje sea recibido entonces se mostrará
	 * una notificación para que el usuario reinicie sesión.
	 * @exception Message.UsrSuRegistroHaSidoEliminadoPorOtroUsuarioProceso 
	 * Manda un StaleDataObjectException para manejar el concurrente 
	 * volátil. Ya que cuando el usuario que ha realizado diversas 
	 * operaciones sobre una instacia del usuario desea actualizar 
	 * sus datos, puede ocurrir que usted está intentando 
	 * actualizar un usuario el cual está siendo eliminado 
	 * del medio de persistencia por otro usuario, por lo
	 * tanto se manda a refrescar la instancia o liberarla
	 * para dejarla sin ningun efecto colateral en persistencia.
	 * 
	 * @exeption Message.UsrConIdNull Si el id. del usuario consultado es null.
	 * @exception Message.UsrConIdInexistente Si el usuario no existe en la
	 * capa de persistencia.
	 * @return UsuarioTo del usuario solicitado.
	 */
	public UsuarioTO obtenerUsuario(String idUsuario) 
		throws ValidacionException;

	/**
	 * Obtiene todas las entidades usuario que cumplen con el criterio descrito
	 * en searchStr.
	 * @param searchStr Criterio de busqueda para los usuarios.
	 * @return Arreglo de usuarios que cumplen con el criterio de busqueda.
	 */
	public UsuarioTO[] consultarUsuarios(String searchStr) 
		throws ValidacionException;
	
	/**
	 * Obtiene un conjunto de usuarios desde persistencia.
	 * @param filtroBusqueda Filtro a aplicar en la búsqueda.
	 * @param soloActivos Incluir sólo activos.
	 * @param comRoles Traer roles.
	 * @param conAtributos Traer atributos.
	 * @return Arreglo con los usuarios obtenidos.
	 */
	public UsuarioTO[] obtenerUsuarios(String filtroBusqueda, 
									   boolean soloActivos, 
									   boolean comRoles, 
									   boolean conAtributos) 
		throws ValidacionException;

	/**
	 * Inserta un nuevo usuario.
	 * @param usuarioTO UsuarioTO a insertar.
	 * @param password Password de usuario a insertar.
	 */
	public void crearUsuario(UsuarioTO usuarioTO, 
					  	     String password) 
		throws ValidacionException;

	/**
	 * Actualizar el estado de un usuario.
	 * @param usuarioTO UsuarioTO a actualizar.
	 */
	public void modificarUsuario(UsuarioTO usuarioTO)
		throws ValidacionException;

	/**
	 * Eliminar un usuario de la capa de persistencia.
	 * @param idUsuario Id. del usuario a eliminar.
	 * @exception  Message.UsrConIdNull Si el usuario tiene id. null.
	 * @exception Message.UsrConIdInexistente Si el usuario no existe 
	 * en persistencia.
	 */
	public void eliminarUsuario(String idUsuario) 
		throws ValidacionException;

	/**
	 * Cambia la clave del usuario.
	 * @param idUsuario Id. del usuario al cual se le cambiará la clave.
	 * @param nuevaPassword Nueva password del usuario.
	 */
	public void admCambiarPassword(String idUsuario, 
								   String nuevaPassword) 
		throws ValidacionException;

	/**
	 * Obtiene el tiempo remanente en milisegundos desde el "momento actual"
	 * hasta la fecha de expiración de un usuario.
	 * @param idUsuario Id. del usuario al cual se le obtendrá el tiempo 
	 * restante.
	 * @return Tiempo en milisegundos hasta el vencimiento del usuario.
	 */
	public long tiempoRemanente(String idUsuario)
		throws ValidacionException;
	
	/**
	 * Cambia la clave del usuario.
	 * @param currentPassword Clave actual del usuario.
	 * @param newPassword Nueva clave del usuario.
	 */
	public void cambiarPassword(String currentPassword, 
					            String newPassword) 
		throws ValidacionException;

	/**
	 * Obtiene el tiempo remanente en milisegundos desde el "momento actual" 
	 * hasta la fecha de expiración del usuario logueado.
	 * @return Tiempo en milisegundos hasta el vencimiento del usuario.
	 */
	public long tiempoRemanente() 
		throws ValidacionException;

	/**
	 * Obtiene los atributos operacionales de un usuario.
	 * @param idUsuario Id. del usuario.
	 * @exception Message.UsrConIdNull Si el usuario es null.
	 * @exception Message.UsrConIdInexistente Si el usuario no existe en
	 * la capa de persistencia.
	 * @return AtributosOperacionalesTO con los atributos operacionales del
	 * usuario.
	 */
	public AtributosOperacionalesTO atributosOperacionales(String idUsuario)
		 throws ValidacionException;

	/**
	 * Asocia un usuario con un rol.
	 * @param idUsuario Id. del usuario.
	 * @param idRol Id. del rol el cual se desea asociar al usuario.
	 * @exception Message.UsrConIdNull Si el usuario es null.
	 * @exception Message.UsrConIdInexistente Si el usuario no existe en 
	 * la capa de persistencia.
	 * @exception Message.AplConRolIdNull Si el rol es null.
	 * @exception Message.AplConRolIdInexistente Si el rol no existe en la 
	 * capa de persistencia.
	 */
	public void asociarUsuarioRol(String idUsuario, String idRol) 
		throws ValidacionException;

	/**
	 * Desasocia un usuario con un rol.
	 * @param idUsuario Id. del usuario.
	 * @param idRol Id. del rol el cual se desea desasociar del usuario.
	 */
	public void desasociarUsuarioRol(String idUsuario, String idRol) 
		throws ValidacionException;

	/**
	 * Refresca nuevamente el caché existente por la información
	 * que se encuentre en persistencia. 
	 */
	public  void reloadCache() 
		throws ValidacionException;

	/**
	 * Crea (si no existe) aplicación en persistencia. 
	 * @param aplicacionTO AplicacionTO a persistir.
	 * @return AplicacionTO contezando ya con el ID generado desde el repositorio
	 *         correspondiente.
	 */
	public AplicacionTO crearAplicacion(AplicacionTO aplicacionTO) 
		throws ValidacionException;

	/**
	 * Actualiza los datos de (si existe) aplicación en persistencia.  
	 * @param idAplicacion Id. de la aplicación a actualizar.
	 * @param aplicacionTO AplicacionTO a actualizar.
	 */
	 public void modificarAplicacion(String idAplicacion, AplicacionTO aplicacionTO) 
		throws ValidacionException;

	/**
	 * Elimina (si existe) aplicación en persistencia.
	 * @param idAplicacion Id. de la aplicación a eliminar.
	 * @throws Message.AplConAliasNull Cuando el string proporcionado es
	 * nulo o vacío.
	 * @throws Message.AtrConIdInexistente Cuando no se encuentra una 
	 * aplicacion con el nombre proporcionado en la capa de persistencia.
	 * @throws Message.AplConRolesDependientes  
	 */
	public void eliminarAplicacion(String idAplicacion) 
		throws ValidacionException;

	/**
	 * Consulta (si existe) aplicación en persistencia por medio de su Id.
	 * @param idAplicacion Id. de la aplicación.
	 * @return AplicacionTO solicitado.
	 */
	public AplicacionTO obtenerAplicacion(String idAplicacion) 
		throws ValidacionException;

	/**
	 * Consulta todas las aplicaciones (si existen) sobre la aplicación 
	 * en persistencia.
	 * @return Iterador de aplicaciones.  
	 */
	public DataIterator obtenerAplicaciones();

	/**
	 * Crea y asocia en persistencia un rol con la aplicación con ID idAplicacion.
	 * @param rolTO RolTO a crear.
	 */
	public void crearRol(RolTO rolTO) 
		throws ValidacionException;

	/**
	 * Elimina un rol en la capa de persistencia, siempre y cuando 
	 * no se encuentre asociado a ningún otro objeto persistente
	 * (robusto y ágil).
	 * @param idRol
	 *  Id. del rol a eliminar.
	 * @exception Message.RolConIdNull Si el id. del rol es nulo.
	 * @exception Message.RolConIdInexistente Si el rol no existe.
	 * @exception Message.RolConAtributoDependiente Si el rol posee 
	 * atributos asociados.
	 * @exception Message.RolConRolDependiente Si el Rol a eliminar posee 
	 * roles que lo necesiten. Esto indica que el rol se encuentra actualmente 
	 * asociado con otro(s) rol(es).
	 * @exception Message.AplicacionesDependientes
	 * Si el Rol a eliminar posee roles que lo necesiten. Esto indica que el 
	 * rol se encuentra actualmente asociado con otro(s) rol(es).
	 * @exception Message.ValidacionRolDependiente Si el rol corresponde al 
	 * administrador del sistema, no se puede eliminar.
	 */
	public void eliminarRol(String idRol) 
		throws ValidacionException;

	/**
	 * Elimina forzosamente un rol en la capa de persistencia.
	 * @param idRol Id. del rol a eliminar.
	 * @exception Message.AplConRolIdNull Si el id. del rol es nulo.
	 * @exception Message.AplConRolIdInexistente Si el rol no existe.
	 * @exception Message.AtrConIdInexistente
	 * Si no se encuentra una aplicacion con el nombre proporcionado en la capa
	 * de persistencia.
	 * @exception Message.ForzarBorradoDeRol Si no se tienen las suficientes
	 * capacidades para forzar el borrado de un Rol y se intenta realizar la
	 * operación.
	 */
	public void forzarEliminarRol(String idRol) 
		throws ValidacionException;

	/**
	 * Actualiza los datos de un rol. 
	 * En caso de tener dependencias no se puede modificar el rol. 
	 * @param idRol Id. rol.
	 * @param rolTO RolTO a actualizar. 
	 */
	public void modificarRol(String idRol, RolTO rolTO) 
		throws ValidacionException;

	/**
	 * Obtiene un Rol por su id. desde la capa de persistencia.
	 * @param idRol Id. del rol.
	 * @exception Message.AplConRolIdNull Si el id. del rol es null.
	 * @exception Message.AplConRolIdInexistente Si el rol no existe.
	 * @return RolTO con información del rol solicitado.
	 */
	public RolTO obtenerRol(String idRol) 
		throws ValidacionException;

	/**
	 * Obtiene un conjunto de roles de una aplicación, desde la capa de
	 * persistencia. 
	 * @param idAplicacion Id. de la aplicación.
	 * @return Iterador con los roles de la aplicación.
	 */
	public DataIterator obtenerRoles(String idAplicacion) 
		throws ValidacionException;

	/**
	 * Obtiene el conjunto de roles de un usuario,
	 * desde la capa de persistencia.
	 * @return Iterador con los roles del usuario.
	 */
	public DataIterator obtenerRolesDelUsuario() 
		throws ValidacionException;

	/**
	 * Obtiene el conjunto de roles de un usuario,
	 * desde la capa de persistencia.
	 * @param idUsuario Id. del usuario.
	 * @return Iterador con los roles del usuario.
	 */
	public DataIterator obtenerRolesPorUsuario(String idUsuario) 
		throws ValidacionException;

	/**
	 * Obtiene el conjunto de usuarios vinculados a un 
	 * rol, desde la capa de persistencia.
	 * @param idRol Id. del rol.
	 * @return Iterador con los usuarios vinculados
	 * 					a un rol.
	 */
	public DataIterator obtenerUsuariosPorRol(String idRol) 
		throws ValidacionException;

	/**
	 * Asocia atributo a un rol.
	 * @param idRol Id. del rol.
	 * @param idAtributo Id. del atributo.
	 * @exception Message.AplConRolIdNull Si el id. del rol es null.
	 * @exception Message.AplConRolIdInexistente Si el rol no existe.
	 * @exception Message.AtrConIdNull Si el id. del atributo es null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe.
	 */
	public void asociarAtributoARol(String idRol, 
								    String idAtributo) 
		throws ValidacionException;

	/**
	 * Desasocia atributo a un rol.
	 * @param idRol Id. del rol.
	 * @param idAtributo Id. del atributo.
	 * @exception Message.AplConRolIdNull Si el id. del rol es null.
	 * @exception Message.AplConRolIdInexistente Si el rol no existe.
	 * @exception Message.AtrConIdNull Si el id. del atributo es null.
	 * @exception Message.AtrConIdInexistente Si el atributo no existe.
	 */
	public void desasociarAtributoDeRol(String idRol, 
										String idAtributo) 
		throws ValidacionException;

	/**
	 * Asocia metodo a un rol.
	 * @param idRol Id. del rol.
	 * @param idAplicacion Id. de la aplicación.
	 * @param nombreMetodo Nombre del metodo.
	 */
	public void asociarMetodoARol(String idRol, 
								  String idAplicacion, 
								  String nombreMetodo) 
		throws ValidacionException;

	/**
	 * Desasocia metodo de un rol.
	 * @param idRol Id. del rol.
	 * @param idAplicacion Id. de la aplicación.
	 * @param nombreMetodo Nombre del metodo.
	 */
	public void desasociarMetodoARol(String idRol, 
									 String idAplicacion, 
									 String nombreMetodo) 
		throws ValidacionException;

	/**
	 * Crea (si no existe) una actividad en persistencia. 
	 * @param actividad ActividadTO a persistir.
	 */
	public void crearActividad(ActividadTO actividad) 
		throws ValidacionException;

	/**
	 * Elimina (si existe) una actividad en persistencia. 
	 * @param idActividad Id. de la actividad a eliminar. 
	 * @exception Message.ActConIdNull Si el id. de la actividad es null.
	 * @exception Message.ActConIdInexistente Si la actividad no existe.
	 */
	public void eliminarActividad(String idActividad)
		throws ValidacionException;

	/**
	 * Actualiza los datos de una actividad en persistencia.
	 * @param actividad ActividadTO a actualizar.
	 */
	public void modificarActividad(String idActividad, 
								   ActividadTO actividad) 
		throws ValidacionException;

	/**
	 * Consulta (si existe) actividad en persistencia por medio
	 * de su Id. desde la capa de persistencia.
	 * @param idActividad Id. de la actividad a consultar.
	 * @exception Message.ActConIdNull Si el id. de la actividad es null.
	 * @exception Message.ActConIdInexistente Si la actividad no existe.
	 * @return ActividadTO con la información de la actividad solicitada.
	 */
	public ActividadTO obtenerActividad(String idActividad) 
		throws ValidacionException;

	/**
	 * Consulta todas las actividad (si existen) sobre la actividad 
	 * en persistencia. 
	 * @return Iterador con las actividades.
	 */
	public DataIterator obtenerActividades();

	/**
	 * Consulta todas las actividades asociadas a una organización (si existen).
	 * desde la capa de persistencia. 
	 * @param idOrganizacion Id. de la organización.  
	 */
	public DataIterator obtenerActividadesPorOrganizacion(String idOrganizacion)
		throws ValidacionException;

	/**
	 * Asocia un rol con una actividad.
	 * @param idActividad Instancia actividad a asociar.
	 * @param idRol Id. de la instancia asociar.
	 * @exception Message.ActConIdNull Si el id. de la actividad es null.
	 * @exception Message.ActConIdInexistente Si la actividad no existe.
	 * @exception Message.AplConRolIdNull Si el id. del rol es null.
	 * @exception Message.AplConRolIdInexistente Si el rol no existe.
	 */
	public void asociarRolaActividad(String idActividad, 
									 String idRol) 
		throws ValidacionException;

	/**
	 * Desasocia un rol con una actividad.
	 * @param idActividad Instancia actividad a desasociar.
	 * @param idRol Id de la instancia a desasociar.
	 */
	public void desasociarRolaActividad(String idActividad, 
									    String idRol) 
		throws ValidacionException;

	/**
	 * Obtiene un conjunto de roles por actividad.
	 * @param idActividad Id. de la actividad.
	 * @exception Message.ActConIdNull Si el id. de la actividad es null.
	 * @exception Message.ActConIdInexistente Si la actividad no existe.
	 * @return Arreglo con los roles de una actividad.
	 */
	public RolTO[] obtenerRolesDeActividad(String idActividad) 
		throws ValidacionException;

	/**
	 * Crea (si no existe) un metodo en persistencia. 
	 * @param metodo MetodoTO a crear.
	 */
	public void crearMetodo(MetodoTO metodo) 
		throws ValidacionException;

	/**
	 * Elimina (si existe) un metodo en persistencia.
	 * @param idAplicacion Id. de la aplicación.
	 * @param nombreMetodo Nombre del metodo.
	 * @throws Message.AplConAliasNull Si el alias de la aplicación es nulo.
	 * @throws Message.AtrConIdInexistente Si la aplicación no existe.
	 * @throws Message.MetConNombreNull Si el nombre del metodo es nulo.
	 * @throws Message.MetConNombreInexistente Si el metodo no existe.
	 */
	public void eliminarMetodo(String idAplicacion, 
							   String nombreMetodo) 
		throws ValidacionException;

	/**
	 * Consulta (si existe) metodo en persistencia por medio de del id. 
	 * de la aplicación y su nombre del metodo.
	 * @param idAplicacion Id. de la aplicación.
	 * @param nombreMetodo Nombre del metodo.
	 * @exception Message.AplConAliasNull Si el alias de la aplicación es nulo.
	 * @exception Message.AtrConIdInexistente Si la aplicacion no existe.
	 * @exception Message.MetConNombreNull Si el nombre del metodo es nulo.
	 * @exception Message.MetConNombreInexistente Si el metodo no existe.
	 * @return MetodoTO con información del metodo solicitado.
	 */
	public MetodoTO obtenerMetodo(String idAplicacion, 
							   	  String nombreMetodo) 
		throws ValidacionException;

	/**
	 * Consulta todos los metodos (si existen) sobre una aplicación.
	 * @param idAplicacion Id. de la aplicación.
	 * @exception Message.AplConAliasNull Si el alias de la aplicación es nulo.
	 * @exception Message.AtrConIdInexistente Si la aplicación no existe.
	 * @return Iterador con los métodos de una aplicación.
	 */
	public DataIterator obtenerMetodos(String idAplicacion) 
		throws ValidacionException;

	/**
	 * Obtiene el conjunto de metodos de un usuario que
	 * pertenecen a una aplicación.
	 * @param idAplicacion Id. de la aplicación.
	 * @exception Message.AplConAliasNull Si el alias de la aplicación es nulo.
	 * @exception Message.AtrConIdInexistente Si la aplicación no existe.
	 * @param idUsuario Id del usuario del cual se desea obtener los metodos.
	 * @return Iterador con los métodos del usuario.
	 */
	public DataIterator obtenerMetodosUsuario(String idUsuario, 
										  	  String idAplicacion) 
		throws ValidacionException;

	/**
	 * Obtiene el conjunto de metodos que pertenece a un rol.
	 * @param idRol Id. del rol.
	 * @return Iterador con los metodos del rol.
	 */
	public DataIterator obtenerMetodosPorRol(String idRol) 
		throws ValidacionException;

	/**
	 * Obtiene el conjunto de organizaciones que poseen cierta actividad.
	 * @param idActividad Id. de la actividad.
	 * @return Iterador con las organizaciones de la actividad.
	 */
	public DataIterator obtenerOrganizacionesPorActividad(String idActividad)
		 throws ValidacionException;

	/**
	 * Obtiene Groups de la aplicación para ser usado como filtros para eventos, 
	 * reportes, etc. y crea un grupo para hacer consultas de eventos y sus logs.
	 * @return Group con los groups requeridos.
	 */
	public Group getGroupRevisorEventos();
	
	/**
	 * Metodo para consultar los rows de log de eventos.
	 * @param query Query a consultar en la capa de persistencia.
	 * @return QueryResult con el resultado obtenido.
	 */
	public QueryResult getQueryResultRevisorEventos(Query query)
		 throws ValidacionException;
	
	/**
	 * Obtener todos los usuarios del sistema, desde la capa de persistencia.
	 * @return Iterador de todos los usuarios.
	 */
	public DataIterator consultarUsuarios()
		 throws ValidacionException;
	
	/**
	 * Obtener todas las organizaciones del sistema, desde la capa de
	 * persistencia.
	 * @return Iterador de todas las organizaciones.
	 */
	public DataIterator consultarOrganizaciones()
		 throws ValidacionException;
	
	/**
	 * Obtiene el las aplicaciones con roles.
	 * @return Iterador con las aplicaciones que poseen roles.
	 */
	public DataIterator obtenerAplicacionesConRol()
	 	throws ValidacionException;
	
	/**
	 * Obtiene el las aplicaciones sin roles.
	 * @return Iterador con las aplicaciones que no poseen roles.
	 */
	public DataIterator obtenerAplicacionesSinRol()
		throws ValidacionException;
	
	/**
	 * Obtiene el las aplicaciones por organización.
	 * @return Iterador con las aplicaciones por organización.
	 */
	public DataIterator obtenerAplicacionesPorOrganizacion()
		throws ValidacionException;
	
	/**
	 * Obtiene los usuarios por organización.
	 * @return Iterador con los usuarios por organización.
	 */
	public DataIterator obtenerUsuariosPorOrganizacion()
		throws ValidacionException;
	
	/**
	 * Obtiene los roles habilitados por aplicación.
	 * @return Iterador con los roles habilitados por aplicación.
	 */
	public DataIterator obtenerRolHabilitadoPorAplicacion()
		throws ValidacionException;
	
	/**
	 * Obtiene los usuarios por aplicación.
	 * @return Iterador con los usuarios por aplicación.
	 */
	public DataIterator obtenerUsuariosPorAplicacion()
		 throws ValidacionException;
}
