/*
 * Implements user administration over one JDBC connection: organizations, users, passwords,
 * attributes and their values, applications, roles, methods, activities, reports and an event log.
 * Organizations, users and attribute definitions are also kept in three name-keyed maps that
 * reloadCache rebuilds from the tables; lookups of those three go through the maps, while
 * applications, roles, methods and activities are resolved with a query each time. Mutating
 * methods validate and resolve names, run their SQL through actualizar and, once it succeeds, call
 * registrar, which writes an event row and reloads the cache. All SQL passes through the
 * synchronized consultar and actualizar, which bind parameters by position and wrap SQLException
 * in ValidacionException.
 */
package talmenix.usuarios.service;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Function;

import javax.security.auth.Subject;

import talmenix.test.common.TestResult;
import talmenix.usuarios.domain.Atributo;
import talmenix.usuarios.domain.Mensajes;
import talmenix.usuarios.domain.Nodo;
import talmenix.usuarios.domain.Organizacion;
import talmenix.usuarios.domain.TipoEvento;
import talmenix.usuarios.domain.Usuario;
import talmenix.usuarios.domain.ValidacionException;
import talmenix.usuarios.service.to.ActividadTO;
import talmenix.usuarios.service.to.AplicacionOrgTO;
import talmenix.usuarios.service.to.AplicacionTO;
import talmenix.usuarios.service.to.AtributoTO;
import talmenix.usuarios.service.to.AtributosOperacionalesTO;
import talmenix.usuarios.service.to.MetodoTO;
import talmenix.usuarios.service.to.OrganizacionTO;
import talmenix.usuarios.service.to.RolAppTO;
import talmenix.usuarios.service.to.RolTO;
import talmenix.usuarios.service.to.UsuarioAppTO;
import talmenix.usuarios.service.to.UsuarioOrgTO;
import talmenix.usuarios.service.to.UsuarioOrganizacionTO;
import talmenix.usuarios.service.to.UsuarioTO;
import talmenix.usuarios.service.to.ValorTO;

import sba.common.dao.DataIterator;
import sba.common.dao.query.Group;
import sba.common.dao.query.Query;
import sba.common.dao.query.QueryResult;

/**
 * Implementacion de ServiciosUsuarios sobre una base H2 alcanzada por JDBC. Mantiene en cache el
 * arbol de organizaciones y usuarios y las definiciones de atributos, y registra cada cambio en el
 * log de eventos.
 */
public class ServiciosUsuariosImpl implements ServiciosUsuarios
{
	/**
	 * Crea el servicio: lee la configuracion, abre la base, ejecuta el esquema y carga el cache.
	 */
	public ServiciosUsuariosImpl() throws ValidacionException
	{
		// The leading slash resolves usuarios.properties from the classpath root, while
		// usuarios.sql, with no slash, is resolved relative to this class's package; both streams
		// close when the block ends.
		try( InputStream in = getClass().getResourceAsStream( "/usuarios.properties" );
			 InputStream esquema = getClass().getResourceAsStream( "usuarios.sql" ) )
		{
			Properties conf = new Properties();
			conf.load( in );
			// conf() lets a JVM system property with the same key override each file value, so
			// -Djdbc.url on the command line wins over the file.
			m_conexion = DriverManager.getConnection( conf( conf, "jdbc.url" ), conf( conf, "jdbc.usuario" ), conf( conf, "jdbc.password" ) );
			// Read as seconds: tiempoRemanente multiplies it by 1000 before adding it to a
			// millisecond time.
			m_pwdMaxAge = Long.parseLong( conf( conf, "pwdMaxAge" ) );
			// The role name kept here cannot be deleted and is the role a caller must hold to use
			// forzarEliminarRol.
			m_rolAdministrador = conf( conf, "rol.administrador" );
			try( Statement st = m_conexion.createStatement() )
			{
				// The script is split on every semicolon, and blank fragments such as the text
				// after the final one are skipped, so the script must not contain semicolons
				// inside literals or comments.
				for( String sql : new String( esquema.readAllBytes(), StandardCharsets.UTF_8 ).split( ";" ) )
				{
					if( !sql.isBlank() )
					{
						st.execute( sql );
					}
				}
			}
		}
		catch( IOException | SQLException e )
		{
			// Resource, connection and schema failures all surface as ValidacionException, and the
			// object is never built.
			throw new ValidacionException( e );
		}
		// Runs only after the schema, because reloadCache queries the organizacion, usuario and
		// atributo tables.
		reloadCache();
	}

	public TestResult doTest()
	{
		try
		{
			// The organization count doubles as a liveness probe: any database failure reaches the
			// catch as a ValidacionException.
			return new TestResult( true, "Servicio de usuarios disponible, organizaciones: " + valor( "SELECT COUNT(*) FROM organizacion" ) );
		}
		catch( ValidacionException e )
		{
			// String.valueOf prints "null" when the exception has no cause instead of failing.
			return new TestResult( false, String.valueOf( e.getCause() ) );
		}
	}

	public synchronized void reloadCache() throws ValidacionException
	{
		// Keyed by numeric id and used only to link nodes to parents; the maps kept afterwards are
		// keyed by name or principal.
		Map<Integer, Organizacion> porId = new HashMap<>();
		// A TreeMap, so consultarOrganizaciones and obtenerUsuarios iterate in ascending name
		// order.
		Map<String, Organizacion> orgs = new TreeMap<>();
		// Holds organizations and users together so a single pass below links both kinds of node
		// to their parent.
		List<Nodo> nodos = new ArrayList<>();
		for( Object[] f : consultar( "SELECT id, nombre, denominacion, parent_id FROM organizacion" ) )
		{
			Organizacion o = new Organizacion();
			o.setId( (Integer) f[0] );
			o.setNombre( (String) f[1] );
			o.setDenominacion( (String) f[2] );
			o.setParentOrgId( (Integer) f[3] );
			porId.put( o.getId(), o );
			// A duplicate name would overwrite the earlier entry; libre keeps inserts made through
			// this class from creating one.
			orgs.put( o.getNombre(), o );
			nodos.add( o );
		}
		Map<String, Usuario> usuarios = new TreeMap<>();
		for( Object[] f : consultar( "SELECT id, principal, nombre, apellido, org_id FROM usuario" ) )
		{
			Usuario u = new Usuario();
			u.setId( (Integer) f[0] );
			u.setPrincipal( (String) f[1] );
			u.setNombre( (String) f[2] );
			u.setApellido( (String) f[3] );
			u.setParentOrgId( (Integer) f[4] );
			usuarios.put( u.getPrincipal(), u );
			nodos.add( u );
		}
		// Linking waits until every organization is loaded, so a child row read before its parent
		// still finds it.
		for( Nodo n : nodos )
		{
			// A parent id with no matching organization row leaves the node without a parent, so
			// nombre() later reports null for it.
			Organizacion padre = porId.get( n.getParentOrgId() );
			if( padre != null )
			{
				n.setParentOrg( padre );
				padre.agregarMiembro( n );
			}
		}
		Map<String, Atributo> atributos = new TreeMap<>();
		// SQL_ATR has no id column, so it is prefixed here, and the indexes below run one ahead of
		// those in atributoTO.
		for( Object[] f : consultar( "SELECT id, " + SQL_ATR ) )
		{
			Atributo a = new Atributo();
			a.setId( (Integer) f[0] );
			a.setNombre( (String) f[1] );
			a.setDescripcion( (String) f[2] );
			// Timestamp columns come back as java.sql.Timestamp, a subclass of Date, so the cast
			// holds.
			a.setFechaAlta( (Date) f[3] );
			a.setHeredable( (Boolean) f[4] );
			a.setUnico( (Boolean) f[5] );
			a.setExclusivo( (Boolean) f[6] );
			a.setObligatorio( (Boolean) f[7] );
			atributos.put( a.getNombre(), a );
		}
		// The fields are replaced only after all three maps are built, so a failing query leaves
		// the previous cache in place.
		m_orgs = orgs;
		m_usuarios = usuarios;
		m_atributos = atributos;
	}

	// Organizaciones -----------------------------------------------------------------------------

	public void crearOrganizacion( OrganizacionTO organizacion ) throws ValidacionException
	{
		String nombre = organizacion.getNombre();
		if( nombre == null )
		{
			throw error( Mensajes.TOConNombreNull );
		}
		if( nombre.isEmpty() )
		{
			throw error( Mensajes.TOConNombreVacio );
		}
		// Length counts chars: with LMIN_ORG 2 and LMAX_ORG 64, "A" fails the first check, a
		// 65-char name fails the second, and 2 to 64 chars pass.
		if( nombre.length() < LMIN_ORG )
		{
			throw error( Mensajes.TOConNombreMenorQueLMinOrg );
		}
		if( nombre.length() > LMAX_ORG )
		{
			throw error( Mensajes.TOConNombreMayorQueLMaxOrg );
		}
		// Uniqueness is checked against the table, not the cache, and a clash is reported with
		// OrgConIdExistente.
		libre( "organizacion", "nombre", nombre, Mensajes.OrgConIdExistente );
		// idPadre is evaluated before the insert runs, so an unknown parent throws
		// OrgConIdInexistente without writing anything; a null estado is stored as ACTIVO.
		actualizar( "INSERT INTO organizacion (nombre, denominacion, parent_id, estado, fecha_alta) VALUES (?, ?, ?, ?, ?)",
			nombre, organizacion.getDenominacion(), idPadre( organizacion.getParentOrg() ),
			organizacion.getEstado() != null ? organizacion.getEstado() : ESTADO_ACTIVO, ahora() );
		// The cache reload inside registrar is what makes the new organization visible to the name
		// lookups.
		registrar( TipoEvento.ALTA_ORGANIZACION, nombre );
	}

	public void modificarOrganizacion( OrganizacionTO organizacion ) throws ValidacionException
	{
		// The row is found by name, which this update never changes. COALESCE keeps the stored
		// estado when the TO carries none, while denominacion and parent are always overwritten,
		// so a null parent resets parent_id to NODO_BASE_ID.
		actualizar( "UPDATE organizacion SET denominacion = ?, parent_id = ?, estado = COALESCE(?, estado), fecha_modif = ? WHERE id = ?",
			organizacion.getDenominacion(), idPadre( organizacion.getParentOrg() ), organizacion.getEstado(), ahora(),
			organizacion( organizacion.getNombre() ).getId() );
		registrar( TipoEvento.MODIF_ORGANIZACION, organizacion.getNombre() );
	}

	public void eliminarOrganizacion( String idOrganizacion ) throws ValidacionException
	{
		Organizacion org = organizacion( idOrganizacion );
		// Membership comes from the cached tree, so any child organization or user blocks
		// deletion.
		if( org.obtenerMiembros().length > 0 )
		{
			throw error( Mensajes.OrgConMiembrosDependientes );
		}
		// Activity links and attribute values go first, then the organization row; each statement
		// is bound to the same id.
		borrar( org.getId(), "DELETE FROM organizacion_actividad WHERE org_id = ?", "DELETE FROM valor_organizacion WHERE entidad_id = ?",
			"DELETE FROM organizacion WHERE id = ?" );
		registrar( TipoEvento.BAJA_ORGANIZACION, idOrganizacion );
	}

	public OrganizacionTO obtenerOrganizacion( String idOrganizacion ) throws ValidacionException
	{
		if( idOrganizacion == null )
		{
			throw error( Mensajes.OrgConIdNull );
		}
		// Unlike organizacion(), an unknown name yields null here instead of an exception, and the
		// TO is built from the cache alone, without dates or estado.
		Organizacion org = m_orgs.get( idOrganizacion );
		return org != null ? new OrganizacionTO( org.getNombre(), org.getDenominacion(), nombre( org.getParentOrg() ) ) : null;
	}

	public OrganizacionTO[] consultarOrganizaciones( String filterStr ) throws ValidacionException
	{
		// Filters of 0 to 64 chars are accepted; an empty filter matches every organization with a
		// non-null name, since contains("") is always true.
		if( filterStr == null || filterStr.length() > LMAX_ORG )
		{
			throw error( Mensajes.BuscarOrgConTamanioFiltroInvalido );
		}
		List<OrganizacionTO> orgs = new ArrayList<>();
		for( Organizacion org : m_orgs.values() )
		{
			// Case-insensitive substring match on name or denominacion, so the filter "ven"
			// matches "Ventas".
			if( contiene( org.getNombre(), filterStr ) || contiene( org.getDenominacion(), filterStr ) )
			{
				// Results follow the TreeMap's name order, and each TO is rebuilt through
				// obtenerOrganizacion.
				orgs.add( obtenerOrganizacion( org.getNombre() ) );
			}
		}
		return orgs.toArray( new OrganizacionTO[0] );
	}

	public DataIterator consultarOrganizaciones() throws ValidacionException
	{
		// Unlike the cached variant, this query also returns dates and estado; SQL_ORG self-joins
		// organizacion to get the parent's name.
		return lista( ServiciosUsuariosImpl::organizacionTO, "SELECT " + SQL_ORG + " ORDER BY o.nombre" );
	}

	public void asociarOrganizacionActividad( String idOrganizacion, String idActividad ) throws ValidacionException
	{
		// MERGE with KEY updates an existing pair instead of adding a second row, so repeating the
		// association leaves one link.
		actualizar( "MERGE INTO organizacion_actividad KEY (org_id, actividad_id) VALUES (?, ?)", organizacion( idOrganizacion ).getId(), idAct( idActividad ) );
		registrar( TipoEvento.ASOCIAR_ORG_ACT, idOrganizacion, idActividad );
	}

	public void desasociarOrganizacionActividad( String idOrganizacion, String idActividad ) throws ValidacionException
	{
		// Removing a pair that was never linked deletes zero rows and still logs an event.
		actualizar( "DELETE FROM organizacion_actividad WHERE org_id = ? AND actividad_id = ?", organizacion( idOrganizacion ).getId(), idAct( idActividad ) );
		registrar( TipoEvento.DESASOCIAR_ORG_ACT, idOrganizacion, idActividad );
	}

	public DataIterator obtenerActividadesPorOrganizacion( String idOrganizacion ) throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::actividadTO, "SELECT " + SQL_ACT + " JOIN organizacion_actividad x ON x.actividad_id = t.id WHERE x.org_id = ? ORDER BY t.nombre",
			organizacion( idOrganizacion ).getId() );
	}

	public DataIterator obtenerOrganizacionesPorActividad( String idActividad ) throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::organizacionTO, "SELECT " + SQL_ORG + " JOIN organizacion_actividad x ON x.org_id = o.id WHERE x.actividad_id = ? ORDER BY o.nombre",
			idAct( idActividad ) );
	}

	// Usuarios -----------------------------------------------------------------------------------

	public void crearUsuario( UsuarioTO usuarioTO, String password ) throws ValidacionException
	{
		String principal = usuarioTO.getPrincipal();
		// A null and an empty principal are both reported as UsrConIdNull.
		if( principal == null || principal.isEmpty() )
		{
			throw error( Mensajes.UsrConIdNull );
		}
		libre( "usuario", "principal", principal, Mensajes.UsrConIdExistente );
		// The parent is resolved and the password hashed before the insert, so an unknown
		// organization or an empty password aborts without writing a row.
		int org = idPadre( usuarioTO.getParentOrg() );
		String hash = hash( password );
		// The password column is not part of the insert; guardarPassword fills it once the
		// generated id is known.
		actualizar( "INSERT INTO usuario (principal, nombre, apellido, org_id, fecha_alta) VALUES (?, ?, ?, ?, ?)",
			principal, usuarioTO.getNombre(), usuarioTO.getApellido(), org, ahora() );
		// The new id is read back by principal; guardarPassword then stores the hash and a
		// pwdChangedTime record.
		guardarPassword( (Integer) valor( "SELECT id FROM usuario WHERE principal = ?", principal ), hash );
		registrar( TipoEvento.ALTA_USUARIO, principal );
	}

	public void modificarUsuario( UsuarioTO usuarioTO ) throws ValidacionException
	{
		// The principal only identifies the user and is never changed; a null parentOrg moves the
		// user to NODO_BASE_ID.
		actualizar( "UPDATE usuario SET nombre = ?, apellido = ?, org_id = ?, fecha_modif = ? WHERE id = ?",
			usuarioTO.getNombre(), usuarioTO.getApellido(), idPadre( usuarioTO.getParentOrg() ), ahora(), usuario( usuarioTO.getPrincipal() ).getId() );
		registrar( TipoEvento.MODIF_USUARIO, usuarioTO.getPrincipal() );
	}

	public void eliminarUsuario( String idUsuario ) throws ValidacionException
	{
		// Role links, attribute values and time records are deleted before the user row that they
		// reference.
		borrar( usuario( idUsuario ).getId(), "DELETE FROM usuario_rol WHERE usuario_id = ?", "DELETE FROM valor_usuario WHERE entidad_id = ?",
			"DELETE FROM usuario_tiempo WHERE usuario_id = ?", "DELETE FROM usuario WHERE id = ?" );
		registrar( TipoEvento.BAJA_USUARIO, idUsuario );
	}

	public UsuarioTO obtenerUsuario( String idUsuario ) throws ValidacionException
	{
		// Throws UsrConIdInexistente for an unknown principal, unlike obtenerOrganizacion, which
		// returns null.
		Usuario u = usuario( idUsuario );
		return new UsuarioTO( u.getPrincipal(), u.getNombre(), u.getApellido(), nombre( u.getParentOrg() ) );
	}

	public UsuarioTO[] consultarUsuarios( String searchStr ) throws ValidacionException
	{
		return obtenerUsuarios( searchStr, false, false, false );
	}

	public UsuarioTO[] obtenerUsuarios( String filtroBusqueda, boolean soloActivos, boolean comRoles, boolean conAtributos )
		throws ValidacionException
	{
		List<UsuarioTO> usuarios = new ArrayList<>();
		for( Usuario u : m_usuarios.values() )
		{
			// A null filter matches every user; otherwise the principal, first name or last name
			// must contain it, ignoring case.
			boolean coincide = filtroBusqueda == null || contiene( u.getPrincipal(), filtroBusqueda )
				|| contiene( u.getNombre(), filtroBusqueda ) || contiene( u.getApellido(), filtroBusqueda );
			// With soloActivos, a user passes only while the password age limit has not run out; a
			// user with no pwdChangedTime record gets 0 and is left out.
			if( coincide && ( !soloActivos || tiempoRemanente( u.getPrincipal() ) > 0 ) )
			{
				// Users are added in principal order, each rebuilt through obtenerUsuario from the
				// cache.
				usuarios.add( obtenerUsuario( u.getPrincipal() ) );
			}
		}
		return usuarios.toArray( new UsuarioTO[0] );
	}

	public DataIterator consultarUsuarios() throws ValidacionException
	{
		// The LEFT JOINs keep users with no organization and organizations with no parent, leaving
		// those fields null.
		return lista( f -> new UsuarioOrgTO( (String) f[0], (String) f[1], (String) f[2], (String) f[3], (Date) f[4],
			(String) f[3], (String) f[5], (String) f[6], (Date) f[7], (Date) f[8] ),
			"SELECT u.principal, u.nombre, u.apellido, o.nombre, u.fecha_alta, o.denominacion, p.nombre, o.fecha_alta, o.fecha_modif"
			+ " FROM usuario u LEFT JOIN organizacion o ON o.id = u.org_id LEFT JOIN organizacion p ON p.id = o.parent_id ORDER BY u.principal" );
	}

	// Passwords ----------------------------------------------------------------------------------

	public void admCambiarPassword( String idUsuario, String nuevaPassword ) throws ValidacionException
	{
		// The old password is not checked here; hash() rejects a null or empty new password before
		// anything is written.
		guardarPassword( usuario( idUsuario ).getId(), hash( nuevaPassword ) );
		registrar( TipoEvento.CAMBIAR_PASSWORD, idUsuario );
	}

	public void cambiarPassword( String currentPassword, String newPassword ) throws ValidacionException
	{
		// The user is the principal of the JAAS Subject on the calling thread; with no Subject,
		// UsrConIdNull is thrown.
		String principal = usuarioLlamante();
		int id = usuario( principal ).getId();
		// Compares the hex SHA-256 of the supplied password with the stored one; an empty current
		// password throws UsrConPasswordVacia from hash() before any comparison.
		if( !hash( currentPassword ).equals( valor( "SELECT password FROM usuario WHERE id = ?", id ) ) )
		{
			// Values bind as user id, attribute name and timestamp, in that column order; the
			// failure row is kept, but no event is logged, because the method throws next.
			actualizar( "INSERT INTO usuario_tiempo VALUES (?, ?, ?)", id, PWD_FAILURE_TIME, ahora() );
			throw error( Mensajes.UsrConPasswordErronea );
		}
		// On success guardarPassword also deletes the pwdFailureTime rows written by earlier
		// mismatches.
		guardarPassword( id, hash( newPassword ) );
		registrar( TipoEvento.CAMBIAR_PASSWORD, principal );
	}

	public long tiempoRemanente( String idUsuario ) throws ValidacionException
	{
		// tiempos returns dates in ascending order, and guardarPassword leaves a single
		// pwdChangedTime row, so index 0 is the last change.
		Date[] cambio = tiempos( usuario( idUsuario ).getId(), PWD_CHANGED_TIME );
		// Milliseconds left = change time + pwdMaxAge * 1000 - now. A change at 1,000,000 ms with
		// pwdMaxAge 3600 and now at 2,000,000 ms gives 1,000,000 + 3,600,000 - 2,000,000 =
		// 2,600,000 ms. The result goes negative once expired and is 0 when no change is recorded.
		return cambio.length > 0 ? cambio[0].getTime() + m_pwdMaxAge * 1000 - System.currentTimeMillis() : 0;
	}

	public long tiempoRemanente() throws ValidacionException
	{
		return tiempoRemanente( usuarioLlamante() );
	}

	public AtributosOperacionalesTO atributosOperacionales( String idUsuario ) throws ValidacionException
	{
		int id = usuario( idUsuario ).getId();
		Date[] cambio = tiempos( id, PWD_CHANGED_TIME );
		// Every attribute returns all its stored dates in ascending order, except pwdChangedTime,
		// which is reduced to its first date or null. This class writes only pwdChangedTime and
		// pwdFailureTime rows; the other three names are read as stored.
		return new AtributosOperacionalesTO( tiempos( id, "pwdAccountLockedTime" ), cambio.length > 0 ? cambio[0] : null,
			tiempos( id, "pwdExpirationWarned" ), tiempos( id, PWD_FAILURE_TIME ), tiempos( id, "pwdGraceUseTime" ) );
	}

	// Roles de usuarios --------------------------------------------------------------------------

	public void asociarUsuarioRol( String idUsuario, String idRol ) throws ValidacionException
	{
		// The user is resolved from the cache and the role by a query; MERGE leaves a single row
		// for a repeated pair.
		actualizar( "MERGE INTO usuario_rol KEY (usuario_id, rol_id) VALUES (?, ?)", usuario( idUsuario ).getId(), idRol( idRol ) );
		registrar( TipoEvento.ASOCIAR_USUARIO_ROL, idUsuario, idRol );
	}

	public void desasociarUsuarioRol( String idUsuario, String idRol ) throws ValidacionException
	{
		actualizar( "DELETE FROM usuario_rol WHERE usuario_id = ? AND rol_id = ?", usuario( idUsuario ).getId(), idRol( idRol ) );
		registrar( TipoEvento.DESASOCIAR_USUARIO_ROL, idUsuario, idRol );
	}

	public DataIterator obtenerRolesPorUsuario( String idUsuario ) throws ValidacionException
	{
		// SQL_ROL inner-joins aplicacion, so each role comes with its application's name.
		return lista( ServiciosUsuariosImpl::rolTO, "SELECT " + SQL_ROL + " JOIN usuario_rol x ON x.rol_id = r.id WHERE x.usuario_id = ? ORDER BY r.nombre",
			usuario( idUsuario ).getId() );
	}

	public DataIterator obtenerRolesDelUsuario() throws ValidacionException
	{
		// Uses the calling thread's principal, so a caller with no Subject gets UsrConIdNull.
		return obtenerRolesPorUsuario( usuarioLlamante() );
	}

	public DataIterator obtenerUsuariosPorRol( String idRol ) throws ValidacionException
	{
		// The LEFT JOIN on organizacion keeps users with no organization, with a null organization
		// name.
		return lista( f -> new UsuarioTO( (String) f[0], (String) f[1], (String) f[2], (String) f[3] ),
			"SELECT u.principal, u.nombre, u.apellido, o.nombre FROM usuario u LEFT JOIN organizacion o ON o.id = u.org_id"
			+ " JOIN usuario_rol x ON x.usuario_id = u.id WHERE x.rol_id = ? ORDER BY u.principal", idRol( idRol ) );
	}

	// Atributos y valores ------------------------------------------------------------------------

	public void crearAtributo( AtributoTO atributo ) throws ValidacionException
	{
		// Only null is rejected; an empty name goes on to the uniqueness check.
		if( atributo.getNombre() == null )
		{
			throw error( Mensajes.AtrConIdNull );
		}
		libre( "atributo", "nombre", atributo.getNombre(), Mensajes.AtrConIdExistente );
		actualizar( "INSERT INTO atributo (nombre, descripcion, fecha_alta, heredable, unico, exclusivo, obligatorio) VALUES (?, ?, ?, ?, ?, ?, ?)",
			atributo.getNombre(), atributo.getDescripcion(), ahora(), atributo.isHeredable(), atributo.isUnico(),
			atributo.isExclusivo(), atributo.isObligatorio() );
		registrar( TipoEvento.ALTA_ATRIBUTO, atributo.getNombre() );
	}

	public void eliminarAtributo( String idAtributo ) throws ValidacionException
	{
		// The name is resolved by query, not through the cache, so an unknown name is reported as
		// AtributoConIdInexistente; user values, organization values and role links go before the
		// definition.
		borrar( id( "atributo", "nombre", idAtributo, Mensajes.AtrConIdNull, Mensajes.AtributoConIdInexistente ),
			"DELETE FROM valor_usuario WHERE atributo_id = ?", "DELETE FROM valor_organizacion WHERE atributo_id = ?",
			"DELETE FROM rol_atributo WHERE atributo_id = ?", "DELETE FROM atributo WHERE id = ?" );
		registrar( TipoEvento.BAJA_ATRIBUTO, idAtributo );
	}

	public DataIterator obtenerAtributos() throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::atributoTO, "SELECT " + SQL_ATR + " ORDER BY a.nombre" );
	}

	public DataIterator obtenerAtributosOrg( String idOrganizacion ) throws ValidacionException
	{
		// DISTINCT is needed because one attribute can hold several values for the same
		// organization; there is no ORDER BY, so order is whatever the database returns.
		return lista( ServiciosUsuariosImpl::atributoTO, "SELECT DISTINCT " + SQL_ATR + " JOIN valor_organizacion v ON v.atributo_id = a.id WHERE v.entidad_id = ?",
			organizacion( idOrganizacion ).getId() );
	}

	public DataIterator obtenerAtributosUsr( String idUsuario ) throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::atributoTO, "SELECT DISTINCT " + SQL_ATR + " JOIN valor_usuario v ON v.atributo_id = a.id WHERE v.entidad_id = ?",
			usuario( idUsuario ).getId() );
	}

	public DataIterator obtenerAtributosRol( String idRol ) throws ValidacionException
	{
		// Lists the attributes linked to the role, in name order.
		return lista( ServiciosUsuariosImpl::atributoTO, "SELECT " + SQL_ATR + " JOIN rol_atributo x ON x.atributo_id = a.id WHERE x.rol_id = ? ORDER BY a.nombre",
			idRol( idRol ) );
	}

	public void asociarAtributoARol( String idRol, String idAtributo ) throws ValidacionException
	{
		// The role is resolved by query and the attribute through the cache, so an unknown
		// attribute raises AtrConIdInexistente.
		actualizar( "MERGE INTO rol_atributo KEY (rol_id, atributo_id) VALUES (?, ?)", idRol( idRol ), atributo( idAtributo ).getId() );
		registrar( TipoEvento.ASOCIAR_ATRIBUTO_ROL, idRol, idAtributo );
	}

	public void desasociarAtributoDeRol( String idRol, String idAtributo ) throws ValidacionException
	{
		actualizar( "DELETE FROM rol_atributo WHERE rol_id = ? AND atributo_id = ?", idRol( idRol ), atributo( idAtributo ).getId() );
		registrar( TipoEvento.DESASOCIAR_ATRIBUTO_ROL, idRol, idAtributo );
	}

	public void asociarValorOrganizacion( String idOrganizacion, String idAtributo, String valor ) throws ValidacionException
	{
		// asociarValor applies the 255-char limit, reporting LongitudPropiedadOrgExcedido, and the
		// single-value rule for unico attributes.
		asociarValor( "valor_organizacion", organizacion( idOrganizacion ).getId(), idAtributo, valor, Mensajes.LongitudPropiedadOrgExcedido );
		registrar( TipoEvento.ASOCIAR_VALOR_ORG, idOrganizacion, idAtributo, valor );
	}

	public void desasociarValorOrganizacion( String idOrganizacion, String idAtributo, String valor ) throws ValidacionException
	{
		// Removes only rows whose value equals the given one; with a null valor, "valor = NULL"
		// matches no row.
		actualizar( "DELETE FROM valor_organizacion WHERE entidad_id = ? AND atributo_id = ? AND valor = ?",
			organizacion( idOrganizacion ).getId(), atributo( idAtributo ).getId(), valor );
		registrar( TipoEvento.DESASOCIAR_VALOR_ORG, idOrganizacion, idAtributo, valor );
	}

	public void asociarValorUsuario( String idUsuario, String idAtributo, String valor ) throws ValidacionException
	{
		// Same rules as for organizations, but the length error is LongitudPropiedadUsrExcedido.
		asociarValor( "valor_usuario", usuario( idUsuario ).getId(), idAtributo, valor, Mensajes.LongitudPropiedadUsrExcedido );
		registrar( TipoEvento.ASOCIAR_VALOR_USUARIO, idUsuario, idAtributo, valor );
	}

	public void desasociarValorUsuario( String idUsuario, String idAtributo, String valor ) throws ValidacionException
	{
		actualizar( "DELETE FROM valor_usuario WHERE entidad_id = ? AND atributo_id = ? AND valor = ?",
			usuario( idUsuario ).getId(), atributo( idAtributo ).getId(), valor );
		registrar( TipoEvento.DESASOCIAR_VALOR_USUARIO, idUsuario, idAtributo, valor );
	}

	public DataIterator obtenerOrgValor( String idOrganizacion, String idAtributo ) throws ValidacionException
	{
		// Returns only the organization's own values, without walking up to parents.
		return valoresTO( valores( "valor_organizacion", organizacion( idOrganizacion ).getId(), atributo( idAtributo ).getId() ) );
	}

	public DataIterator obtenerValoresOrg( String idOrganizacion, String idAtributo ) throws ValidacionException
	{
		// Starts from an empty list; if the attribute is heredable, parents' values are appended,
		// so value A on org X and B on its parent Y give [A, B] for X.
		return valoresHeredados( new ArrayList<>(), organizacion( idOrganizacion ), atributo( idAtributo ) );
	}

	public DataIterator obtenerValoresUsr( String idUsuario, String idAtributo ) throws ValidacionException
	{
		Usuario u = usuario( idUsuario );
		Atributo atributo = atributo( idAtributo );
		// The user's own values come first; for a heredable attribute the walk then starts at the
		// user's organization and climbs its ancestors, otherwise org is null and only the user's
		// values are returned.
		return valoresHeredados( valores( "valor_usuario", u.getId(), atributo.getId() ), atributo.isHeredable() ? u.getParentOrg() : null, atributo );
	}

	// Aplicaciones -------------------------------------------------------------------------------

	public AplicacionTO crearAplicacion( AplicacionTO aplicacionTO ) throws ValidacionException
	{
		String nombre = aplicacionTO.getNombre();
		// Null and empty names are both reported as AplConAliasNull.
		if( nombre == null || nombre.isEmpty() )
		{
			throw error( Mensajes.AplConAliasNull );
		}
		libre( "aplicacion", "nombre", nombre, Mensajes.AplConAliasExistente );
		actualizar( "INSERT INTO aplicacion (nombre, descripcion, estado, fecha_alta) VALUES (?, ?, ?, ?)",
			nombre, aplicacionTO.getDescripcion(), aplicacionTO.getEstado(), ahora() );
		registrar( TipoEvento.ALTA_APLICACION, nombre );
		// Reads the row back, which also fills the dates and estado stored by the insert.
		return obtenerAplicacion( nombre );
	}

	public void modificarAplicacion( String idAplicacion, AplicacionTO aplicacionTO ) throws ValidacionException
	{
		// COALESCE keeps the stored name and estado when the TO carries null, while descripcion is
		// always overwritten.
		actualizar( "UPDATE aplicacion SET nombre = COALESCE(?, nombre), descripcion = ?, estado = COALESCE(?, estado), fecha_modif = ? WHERE id = ?",
			aplicacionTO.getNombre(), aplicacionTO.getDescripcion(), aplicacionTO.getEstado(), ahora(), idApl( idAplicacion ) );
		registrar( TipoEvento.MODIF_APLICACION, idAplicacion );
	}

	public void eliminarAplicacion( String idAplicacion ) throws ValidacionException
	{
		int id = idApl( idAplicacion );
		// Any role pointing at the application blocks deletion; the application's methods are not
		// an obstacle.
		if( cuenta( "SELECT COUNT(*) FROM rol WHERE aplicacion_id = ?", id ) > 0 )
		{
			throw error( Mensajes.AplConRolesDependientes );
		}
		// Role-method links are removed through a subquery on the application's methods before the
		// methods themselves, then the application row.
		borrar( id, "DELETE FROM rol_metodo WHERE metodo_id IN (SELECT id FROM metodo WHERE aplicacion_id = ?)",
			"DELETE FROM metodo WHERE aplicacion_id = ?", "DELETE FROM aplicacion WHERE id = ?" );
		registrar( TipoEvento.BAJA_APLICACION, idAplicacion );
	}

	public AplicacionTO obtenerAplicacion( String idAplicacion ) throws ValidacionException
	{
		// idApl throws for an unknown name, so the query by id finds the row that get(0) takes.
		return (AplicacionTO) filas( ServiciosUsuariosImpl::aplicacionTO, "SELECT " + SQL_APL + " WHERE a.id = ?", idApl( idAplicacion ) ).get( 0 );
	}

	public DataIterator obtenerAplicaciones()
	{
		// This method declares no ValidacionException, so a database failure arrives as
		// IllegalStateException from filasSinValidacion.
		return new DataIterator( filasSinValidacion( ServiciosUsuariosImpl::aplicacionTO, "SELECT " + SQL_APL + " ORDER BY a.nombre" ) );
	}

	// Roles --------------------------------------------------------------------------------------

	public void crearRol( RolTO rolTO ) throws ValidacionException
	{
		// Null and empty names are both reported as AplConRolIdNull.
		if( rolTO.getNombre() == null || rolTO.getNombre().isEmpty() )
		{
			throw error( Mensajes.AplConRolIdNull );
		}
		// Role names are unique across all applications, since libre checks rol.nombre without the
		// application.
		libre( "rol", "nombre", rolTO.getNombre(), Mensajes.RolConIdExistente );
		// idApl rejects a null or empty parentApp, so every role created here has an application.
		actualizar( "INSERT INTO rol (nombre, descripcion, aplicacion_id, grupo_ldap, nombre_servicio, fecha_alta) VALUES (?, ?, ?, ?, ?, ?)",
			rolTO.getNombre(), rolTO.getDescripcion(), idApl( rolTO.getParentApp() ), rolTO.getGrupoLDAP(), rolTO.getNombreServicio(), ahora() );
		registrar( TipoEvento.ALTA_ROL, rolTO.getNombre() );
	}

	public void eliminarRol( String idRol ) throws ValidacionException
	{
		// Resolving the id first means null or unknown names fail before the administrator check.
		int id = id( "rol", "nombre", idRol, Mensajes.RolConIdNull, Mensajes.RolConIdInexistente );
		// The configured administrator role is always refused, by exact and case-sensitive
		// comparison.
		if( idRol.equals( m_rolAdministrador ) )
		{
			throw error( Mensajes.ValidacionRolDependiente );
		}
		// Throws if the role still has attributes or any user, method or activity links.
		verificarDependencias( id );
		actualizar( "DELETE FROM rol WHERE id = ?", id );
		registrar( TipoEvento.BAJA_ROL, idRol );
	}

	public void forzarEliminarRol( String idRol ) throws ValidacionException
	{
		int id = idRol( idRol );
		// Proceeds only when the caller holds the administrator role. With no Subject, llamante()
		// is null, "u.principal = NULL" matches nothing and the count is 0.
		if( cuenta( "SELECT COUNT(*) FROM usuario_rol x JOIN usuario u ON u.id = x.usuario_id JOIN rol r ON r.id = x.rol_id"
			+ " WHERE u.principal = ? AND r.nombre = ?", llamante(), m_rolAdministrador ) == 0 )
		{
			throw error( Mensajes.ForzarBorradoDeRol );
		}
		if( idRol.equals( m_rolAdministrador ) )
		{
			throw error( Mensajes.ValidacionRolDependiente );
		}
		// Every table that references the role is cleared before the role row, so links that would
		// block eliminarRol are removed here.
		borrar( id, "DELETE FROM rol_atributo WHERE rol_id = ?", "DELETE FROM usuario_rol WHERE rol_id = ?",
			"DELETE FROM rol_metodo WHERE rol_id = ?", "DELETE FROM rol_actividad WHERE rol_id = ?", "DELETE FROM rol WHERE id = ?" );
		registrar( TipoEvento.BAJA_ROL, idRol );
	}

	public void modificarRol( String idRol, RolTO rolTO ) throws ValidacionException
	{
		int id = idRol( idRol );
		// The same dependency rule as eliminarRol applies, so a role that still has links cannot
		// be modified.
		verificarDependencias( id );
		actualizar( "UPDATE rol SET nombre = COALESCE(?, nombre), descripcion = ?, grupo_ldap = ?, nombre_servicio = ?,"
			+ " aplicacion_id = COALESCE(?, aplicacion_id), fecha_modif = ? WHERE id = ?",
			rolTO.getNombre(), rolTO.getDescripcion(), rolTO.getGrupoLDAP(), rolTO.getNombreServicio(),
			rolTO.getParentApp() != null ? idApl( rolTO.getParentApp() ) : null, ahora(), id );
		registrar( TipoEvento.MODIF_ROL, idRol );
	}

	public RolTO obtenerRol( String idRol ) throws ValidacionException
	{
		// idRol guarantees the role exists before the row is fetched by id.
		return (RolTO) filas( ServiciosUsuariosImpl::rolTO, "SELECT " + SQL_ROL + " WHERE r.id = ?", idRol( idRol ) ).get( 0 );
	}

	public DataIterator obtenerRoles( String idAplicacion ) throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::rolTO, "SELECT " + SQL_ROL + " WHERE r.aplicacion_id = ? ORDER BY r.nombre", idApl( idAplicacion ) );
	}

	// Metodos ------------------------------------------------------------------------------------

	public void crearMetodo( MetodoTO metodo ) throws ValidacionException
	{
		// The application is resolved first, so a missing application is reported before a null
		// method name.
		int app = idApl( metodo.getParentApp() );
		if( metodo.getNombre() == null )
		{
			throw error( Mensajes.MetConNombreNull );
		}
		// Method names are unique per application, not globally.
		if( valor( "SELECT id FROM metodo WHERE aplicacion_id = ? AND nombre = ?", app, metodo.getNombre() ) != null )
		{
			throw error( Mensajes.MetConNombreExistente );
		}
		actualizar( "INSERT INTO metodo (aplicacion_id, nombre, descripcion) VALUES (?, ?, ?)", app, metodo.getNombre(), metodo.getDescripcion() );
		// The event's ids are the application name and then the method name.
		registrar( TipoEvento.ALTA_METODO, metodo.getParentApp(), metodo.getNombre() );
	}

	public void eliminarMetodo( String idAplicacion, String nombreMetodo ) throws ValidacionException
	{
		// idMetodo resolves by application and name; role links go before the method row.
		borrar( idMetodo( idAplicacion, nombreMetodo ), "DELETE FROM rol_metodo WHERE metodo_id = ?", "DELETE FROM metodo WHERE id = ?" );
		registrar( TipoEvento.BAJA_METODO, idAplicacion, nombreMetodo );
	}

	public MetodoTO obtenerMetodo( String idAplicacion, String nombreMetodo ) throws ValidacionException
	{
		return (MetodoTO) filas( ServiciosUsuariosImpl::metodoTO, "SELECT " + SQL_MET + " WHERE m.id = ?", idMetodo( idAplicacion, nombreMetodo ) ).get( 0 );
	}

	public DataIterator obtenerMetodos( String idAplicacion ) throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::metodoTO, "SELECT " + SQL_MET + " WHERE m.aplicacion_id = ? ORDER BY m.nombre", idApl( idAplicacion ) );
	}

	public void asociarMetodoARol( String idRol, String idAplicacion, String nombreMetodo ) throws ValidacionException
	{
		actualizar( "MERGE INTO rol_metodo KEY (rol_id, metodo_id) VALUES (?, ?)", idRol( idRol ), idMetodo( idAplicacion, nombreMetodo ) );
		registrar( TipoEvento.ASOCIAR_METODO_ROL, idRol, idAplicacion, nombreMetodo );
	}

	public void desasociarMetodoARol( String idRol, String idAplicacion, String nombreMetodo ) throws ValidacionException
	{
		actualizar( "DELETE FROM rol_metodo WHERE rol_id = ? AND metodo_id = ?", idRol( idRol ), idMetodo( idAplicacion, nombreMetodo ) );
		registrar( TipoEvento.DESASOCIAR_METODO_ROL, idRol, idAplicacion, nombreMetodo );
	}

	public DataIterator obtenerMetodosPorRol( String idRol ) throws ValidacionException
	{
		// Sorted by application name, then method name.
		return lista( ServiciosUsuariosImpl::metodoTO, "SELECT " + SQL_MET + " JOIN rol_metodo x ON x.metodo_id = m.id WHERE x.rol_id = ? ORDER BY a.nombre, m.nombre",
			idRol( idRol ) );
	}

	public DataIterator obtenerMetodosUsuario( String idUsuario, String idAplicacion ) throws ValidacionException
	{
		// DISTINCT collapses a method reached through several of the user's roles into one entry.
		return lista( ServiciosUsuariosImpl::metodoTO, "SELECT DISTINCT " + SQL_MET + " JOIN rol_metodo x ON x.metodo_id = m.id"
			+ " JOIN usuario_rol y ON y.rol_id = x.rol_id WHERE y.usuario_id = ? AND m.aplicacion_id = ?",
			usuario( idUsuario ).getId(), idApl( idAplicacion ) );
	}

	// Actividades --------------------------------------------------------------------------------

	public void crearActividad( ActividadTO actividad ) throws ValidacionException
	{
		// Only null is rejected; an empty name goes on to the uniqueness check.
		if( actividad.getNombre() == null )
		{
			throw error( Mensajes.ActConIdNull );
		}
		libre( "actividad", "nombre", actividad.getNombre(), Mensajes.ActConIdExistente );
		actualizar( "INSERT INTO actividad (nombre, descripcion, fecha_alta) VALUES (?, ?, ?)", actividad.getNombre(), actividad.getDescripcion(), ahora() );
		registrar( TipoEvento.ALTA_ACTIVIDAD, actividad.getNombre() );
	}

	public void eliminarActividad( String idActividad ) throws ValidacionException
	{
		// Role and organization links are deleted before the activity row.
		borrar( idAct( idActividad ), "DELETE FROM rol_actividad WHERE actividad_id = ?", "DELETE FROM organizacion_actividad WHERE actividad_id = ?",
			"DELETE FROM actividad WHERE id = ?" );
		registrar( TipoEvento.BAJA_ACTIVIDAD, idActividad );
	}

	public void modificarActividad( String idActividad, ActividadTO actividad ) throws ValidacionException
	{
		// A null name keeps the stored one through COALESCE; descripcion is always overwritten.
		actualizar( "UPDATE actividad SET nombre = COALESCE(?, nombre), descripcion = ?, fecha_modif = ? WHERE id = ?",
			actividad.getNombre(), actividad.getDescripcion(), ahora(), idAct( idActividad ) );
		registrar( TipoEvento.MODIF_ACTIVIDAD, idActividad );
	}

	public ActividadTO obtenerActividad( String idActividad ) throws ValidacionException
	{
		return (ActividadTO) filas( ServiciosUsuariosImpl::actividadTO, "SELECT " + SQL_ACT + " WHERE t.id = ?", idAct( idActividad ) ).get( 0 );
	}

	public DataIterator obtenerActividades()
	{
		return new DataIterator( filasSinValidacion( ServiciosUsuariosImpl::actividadTO, "SELECT " + SQL_ACT + " ORDER BY t.nombre" ) );
	}

	public void asociarRolaActividad( String idActividad, String idRol ) throws ValidacionException
	{
		// SQL binds the role first, while the event below records the activity first.
		actualizar( "MERGE INTO rol_actividad KEY (rol_id, actividad_id) VALUES (?, ?)", idRol( idRol ), idAct( idActividad ) );
		registrar( TipoEvento.ASOCIAR_ROL_ACTIVIDAD, idActividad, idRol );
	}

	public void desasociarRolaActividad( String idActividad, String idRol ) throws ValidacionException
	{
		actualizar( "DELETE FROM rol_actividad WHERE rol_id = ? AND actividad_id = ?", idRol( idRol ), idAct( idActividad ) );
		registrar( TipoEvento.DESASOCIAR_ROL_ACTIVIDAD, idActividad, idRol );
	}

	public RolTO[] obtenerRolesDeActividad( String idActividad ) throws ValidacionException
	{
		// Returns an array rather than a DataIterator; the roles are sorted by name.
		return filas( ServiciosUsuariosImpl::rolTO, "SELECT " + SQL_ROL + " JOIN rol_actividad x ON x.rol_id = r.id WHERE x.actividad_id = ? ORDER BY r.nombre",
			idAct( idActividad ) ).toArray( new RolTO[0] );
	}

	// Reportes -----------------------------------------------------------------------------------

	public DataIterator obtenerAplicacionesConRol() throws ValidacionException
	{
		// Applications with at least one role; obtenerAplicacionesSinRol returns the complement.
		return lista( ServiciosUsuariosImpl::aplicacionTO, "SELECT " + SQL_APL + " WHERE EXISTS (SELECT 1 FROM rol r WHERE r.aplicacion_id = a.id) ORDER BY a.nombre" );
	}

	public DataIterator obtenerAplicacionesSinRol() throws ValidacionException
	{
		return lista( ServiciosUsuariosImpl::aplicacionTO, "SELECT " + SQL_APL + " WHERE NOT EXISTS (SELECT 1 FROM rol r WHERE r.aplicacion_id = a.id) ORDER BY a.nombre" );
	}

	public DataIterator obtenerRolHabilitadoPorAplicacion() throws ValidacionException
	{
		// The numeric role id is turned into text with String.valueOf before it reaches the TO.
		return lista( f -> new RolAppTO( String.valueOf( f[0] ), (String) f[1], (String) f[2], (String) f[3], (String) f[4], (Date) f[5], (Date) f[6],
			(String) f[7], (String) f[8], (Date) f[9], (Date) f[10] ),
			"SELECT r.id, r.nombre, r.descripcion, r.grupo_ldap, r.nombre_servicio, r.fecha_alta, r.fecha_modif,"
			+ " a.nombre, a.descripcion, a.fecha_alta, a.fecha_modif FROM rol r JOIN aplicacion a ON a.id = r.aplicacion_id ORDER BY a.nombre, r.nombre" );
	}

	public DataIterator obtenerUsuariosPorAplicacion() throws ValidacionException
	{
		List<UsuarioAppTO> usuarios = new ArrayList<>();
		for( Object[] f : consultar( "SELECT u.principal, r.nombre, a.nombre FROM usuario_rol x JOIN usuario u ON u.id = x.usuario_id"
			+ " JOIN rol r ON r.id = x.rol_id JOIN aplicacion a ON a.id = r.aplicacion_id ORDER BY a.nombre, u.principal, r.nombre" ) )
		{
			// Each row costs three more lookups: obtenerUsuario reads the cache, while
			// obtenerAplicacion and obtenerRol each run two queries, one to resolve the id and one
			// to fetch the row.
			usuarios.add( new UsuarioAppTO( obtenerUsuario( (String) f[0] ), obtenerAplicacion( (String) f[2] ), obtenerRol( (String) f[1] ) ) );
		}
		return new DataIterator( usuarios );
	}

	public DataIterator obtenerUsuariosPorOrganizacion() throws ValidacionException
	{
		// The LEFT JOINs keep users without an organization and organizations without a parent,
		// with null fields.
		return lista( f -> new UsuarioOrganizacionTO( (String) f[0], (String) f[1], (String) f[2], (Date) f[3], (String) f[4], (String) f[5], (String) f[6] ),
			"SELECT u.principal, u.nombre, u.apellido, u.fecha_alta, o.nombre, o.denominacion, p.nombre FROM usuario u"
			+ " LEFT JOIN organizacion o ON o.id = u.org_id LEFT JOIN organizacion p ON p.id = o.parent_id ORDER BY o.nombre, u.principal" );
	}

	public DataIterator obtenerAplicacionesPorOrganizacion() throws ValidacionException
	{
		return lista( f -> {
				// The key joins organization and application names with a dash, as in
				// "Ventas-Portal"; DISTINCT drops repeats when several activities or roles link
				// the same pair.
				AplicacionOrgTO to = new AplicacionOrgTO( f[0] + "-" + f[4], (String) f[0], (String) f[1], (Date) f[2], (Date) f[3],
					(String) f[4], (String) f[5], (Date) f[6], (Date) f[7] );
				// The parent's name comes from the LEFT JOIN, so it is null for top-level
				// organizations.
				to.setOrg_padre( (String) f[8] );
				return to;
			},
			"SELECT DISTINCT o.nombre, o.denominacion, o.fecha_alta, o.fecha_modif, a.nombre, a.descripcion, a.fecha_alta, a.fecha_modif, p.nombre"
			+ " FROM organizacion o JOIN organizacion_actividad oa ON oa.org_id = o.id JOIN rol_actividad ra ON ra.actividad_id = oa.actividad_id"
			+ " JOIN rol r ON r.id = ra.rol_id JOIN aplicacion a ON a.id = r.aplicacion_id LEFT JOIN organizacion p ON p.id = o.parent_id"
			+ " ORDER BY o.nombre, a.nombre" );
	}

	// Revisor de eventos -------------------------------------------------------------------------

	public Group getGroupRevisorEventos()
	{
		// The first group takes its name from column "tipo" and lists each event type id with its
		// description.
		Group tipos = new Group( COLUMNAS_EVENTO[0] );
		for( TipoEvento tipo : TipoEvento.INSTANCES )
		{
			tipos.add( new Group( (String) tipo.getId() ).add( tipo.getDescription() ) );
		}
		// The second group takes its name from column "usuario" and lists the distinct callers
		// found in the log, skipping null.
		Group usuarios = new Group( COLUMNAS_EVENTO[2] );
		for( Object usuario : filasSinValidacion( f -> f[0], "SELECT DISTINCT usuario FROM evento WHERE usuario IS NOT NULL ORDER BY usuario" ) )
		{
			usuarios.add( usuario );
		}
		return new Group( "revisorEventos" ).add( tipos ).add( usuarios );
	}

	public QueryResult getQueryResultRevisorEventos( Query query ) throws ValidacionException
	{
		// "1 = 1" lets every condition below be appended with the same " AND ..." form.
		StringBuilder sql = new StringBuilder( "SELECT " + String.join( ", ", COLUMNAS_EVENTO ) + " FROM evento WHERE 1 = 1" );
		List<Object> params = new ArrayList<>();
		for( String columna : COLUMNAS_EVENTO )
		{
			// Only column names from COLUMNAS_EVENTO enter the SQL text; filter values are bound
			// as parameters, added in the same order as their placeholders.
			if( query.getFilter( columna ) != null )
			{
				sql.append( " AND " ).append( columna ).append( " = ?" );
				params.add( query.getFilter( columna ) );
			}
		}
		if( query.getFrom() != null )
		{
			// Both bounds are inclusive and are converted to Timestamp for binding.
			sql.append( " AND fecha >= ?" );
			params.add( new Timestamp( query.getFrom().getTime() ) );
		}
		if( query.getTo() != null )
		{
			sql.append( " AND fecha <= ?" );
			params.add( new Timestamp( query.getTo().getTime() ) );
		}
		// Newest first; id breaks ties between events with equal timestamps.
		return new QueryResult( COLUMNAS_EVENTO, consultar( sql.append( " ORDER BY fecha DESC, id DESC" ).toString(), params.toArray() ) );
	}

	// Ayudas -------------------------------------------------------------------------------------

	/**
	 * Registra un cambio en el log de eventos y recarga el cache.
	 * @param tipo Tipo del evento.
	 * @param ids Ids. involucrados.
	 */
	private void registrar( TipoEvento tipo, String... ids ) throws ValidacionException
	{
		// The ids are joined with commas, so ("X", "Y") is stored as "X,Y"; usuario is null when
		// the thread has no Subject.
		actualizar( "INSERT INTO evento (tipo, descripcion, usuario, fecha, ids) VALUES (?, ?, ?, ?, ?)",
			tipo.getId(), tipo.getDescription(), llamante(), ahora(), String.join( ",", ids ) );
		// Every logged change triggers a full reread of organizations, users and attributes.
		reloadCache();
	}

	/**
	 * @return Nombre del primer principal del Subject JAAS del hilo que llama, o null.
	 */
	@SuppressWarnings( "removal" )
	private static String llamante()
	{
		Subject subject = Subject.getSubject( AccessController.getContext() );
		// getPrincipals is a Set, so with several principals the one returned depends on that
		// set's iteration order.
		return subject == null || subject.getPrincipals().isEmpty() ? null : subject.getPrincipals().iterator().next().getName();
	}

	/**
	 * @exception Message.UsrConIdNull Si no hay usuario que llama.
	 * @return Id. del usuario que llama.
	 */
	private static String usuarioLlamante() throws ValidacionException
	{
		String principal = llamante();
		if( principal == null )
		{
			throw error( Mensajes.UsrConIdNull );
		}
		return principal;
	}

	private static ValidacionException error( Mensajes mensaje )
	{
		// Returns instead of throwing, so each caller writes "throw error(...)" and the exit stays
		// visible at the call site.
		return new ValidacionException( mensaje.getMessage() );
	}

	private static String conf( Properties conf, String clave )
	{
		// A system property wins over the file; if neither sets the key, the result is null.
		return System.getProperty( clave, conf.getProperty( clave ) );
	}

	private static Timestamp ahora()
	{
		return new Timestamp( System.currentTimeMillis() );
	}

	private static boolean contiene( String texto, String filtro )
	{
		// A null text never matches; filtro must be non-null, which callers either check or
		// short-circuit before calling.
		return texto != null && texto.toLowerCase().contains( filtro.toLowerCase() );
	}

	private static String nombre( Organizacion org )
	{
		return org != null ? org.getNombre() : null;
	}

	/**
	 * @exception Message.UsrConPasswordVacia Si la password es null o vacia.
	 * @return Hash SHA-256 de la password, en hexadecimal.
	 */
	private static String hash( String password ) throws ValidacionException
	{
		if( password == null || password.isEmpty() )
		{
			throw error( Mensajes.UsrConPasswordVacia );
		}
		try
		{
			// The same password always yields the same 64-char lowercase hex string, which is what
			// cambiarPassword compares with the stored column.
			return HexFormat.of().formatHex( MessageDigest.getInstance( "SHA-256" ).digest( password.getBytes( StandardCharsets.UTF_8 ) ) );
		}
		catch( NoSuchAlgorithmException e )
		{
			// Every Java platform must provide SHA-256, so this branch is not expected to run.
			throw new ValidacionException( e );
		}
	}

	/**
	 * Guarda el hash de la password del usuario y la fecha del cambio, y borra los intentos fallidos.
	 */
	private void guardarPassword( int idUsuario, String hash ) throws ValidacionException
	{
		actualizar( "UPDATE usuario SET password = ? WHERE id = ?", hash, idUsuario );
		// Earlier change and failure records are deleted before the new change time is inserted,
		// so this path leaves one pwdChangedTime row.
		actualizar( "DELETE FROM usuario_tiempo WHERE usuario_id = ? AND atributo IN (?, ?)", idUsuario, PWD_CHANGED_TIME, PWD_FAILURE_TIME );
		actualizar( "INSERT INTO usuario_tiempo VALUES (?, ?, ?)", idUsuario, PWD_CHANGED_TIME, ahora() );
	}

	/**
	 * @return Fechas guardadas del atributo operacional del usuario.
	 */
	private Date[] tiempos( int idUsuario, String atributo ) throws ValidacionException
	{
		// Sorted by fecha ascending, so index 0 is the earliest date.
		return filas( f -> f[0], "SELECT fecha FROM usuario_tiempo WHERE usuario_id = ? AND atributo = ? ORDER BY fecha", idUsuario, atributo )
			.toArray( new Date[0] );
	}

	/**
	 * Asocia un valor a una organizacion o a un usuario, respetando la longitud y los atributos unicos.
	 */
	private void asociarValor( String tabla, int idEntidad, String idAtributo, String valor, Mensajes excedido ) throws ValidacionException
	{
		// The attribute is resolved first, so an unknown attribute is reported before an overlong
		// value.
		Atributo atributo = atributo( idAtributo );
		// A null value skips the length check; 255 chars pass and 256 fail.
		if( valor != null && valor.length() > LMAX_VALOR )
		{
			throw error( excedido );
		}
		// For a unico attribute any existing value on the entity, equal or not, blocks the insert,
		// so it can hold at most one.
		if( atributo.isUnico() && !valores( tabla, idEntidad, atributo.getId() ).isEmpty() )
		{
			throw error( Mensajes.AtrUnicoConValorExistente );
		}
		// tabla comes only from the two callers' literals, and the table's columns must be in the
		// order entity, attribute, value.
		actualizar( "INSERT INTO " + tabla + " VALUES (?, ?, ?)", idEntidad, atributo.getId(), valor );
	}

	private List<Object> valores( String tabla, int idEntidad, int idAtributo ) throws ValidacionException
	{
		return filas( f -> f[0], "SELECT valor FROM " + tabla + " WHERE entidad_id = ? AND atributo_id = ?", idEntidad, idAtributo );
	}

	/**
	 * Agrega los valores de la organizacion y, si el atributo es heredable, los de sus organizaciones padre.
	 * @return Iterador con ValorTO.
	 */
	private DataIterator valoresHeredados( List<Object> valores, Organizacion org, Atributo atributo ) throws ValidacionException
	{
		// When the attribute is not heredable the next step yields null, so only org itself is
		// read; otherwise the walk relies on parent links ending in null.
		for( Organizacion o = org; o != null; o = atributo.isHeredable() ? o.getParentOrg() : null )
		{
			valores.addAll( valores( "valor_organizacion", o.getId(), atributo.getId() ) );
		}
		return valoresTO( valores );
	}

	private static DataIterator valoresTO( List<Object> valores )
	{
		List<ValorTO> tos = new ArrayList<>();
		for( Object valor : valores )
		{
			ValorTO to = new ValorTO();
			// Each value is cast to String, as stored in the valor column.
			to.setValor( (String) valor );
			tos.add( to );
		}
		return new DataIterator( tos );
	}

	/**
	 * @exception Message.RolConAtributoDependiente Si el rol posee atributos.
	 * @exception Message.RolConRolDependiente Si el rol esta asociado a usuarios, metodos o actividades.
	 */
	private void verificarDependencias( int idRol ) throws ValidacionException
	{
		// Attributes are checked first, so a role with both attributes and users reports
		// RolConAtributoDependiente.
		if( cuenta( "SELECT COUNT(*) FROM rol_atributo WHERE rol_id = ?", idRol ) > 0 )
		{
			throw error( Mensajes.RolConAtributoDependiente );
		}
		// ?1 is an indexed parameter used three times, so the single bound id feeds all three
		// subqueries and their sum.
		if( cuenta( "SELECT (SELECT COUNT(*) FROM usuario_rol WHERE rol_id = ?1) + (SELECT COUNT(*) FROM rol_metodo WHERE rol_id = ?1)"
			+ " + (SELECT COUNT(*) FROM rol_actividad WHERE rol_id = ?1)", idRol ) > 0 )
		{
			throw error( Mensajes.RolConRolDependiente );
		}
	}

	private Organizacion organizacion( String idOrganizacion ) throws ValidacionException
	{
		// Reads the cache, so the result reflects the state at the last reload.
		return (Organizacion) enCache( m_orgs, idOrganizacion, Mensajes.OrgConIdNull, Mensajes.OrgConIdInexistente );
	}

	private Usuario usuario( String idUsuario ) throws ValidacionException
	{
		return (Usuario) enCache( m_usuarios, idUsuario, Mensajes.UsrConIdNull, Mensajes.UsrConIdInexistente );
	}

	private Atributo atributo( String idAtributo ) throws ValidacionException
	{
		return (Atributo) enCache( m_atributos, idAtributo, Mensajes.AtrConIdNull, Mensajes.AtrConIdInexistente );
	}

	private static Object enCache( Map<String, ?> cache, String id, Mensajes nulo, Mensajes inexistente ) throws ValidacionException
	{
		// The null check must come first, because TreeMap.get(null) throws NullPointerException
		// under natural ordering.
		if( id == null )
		{
			throw error( nulo );
		}
		Object objeto = cache.get( id );
		if( objeto == null )
		{
			throw error( inexistente );
		}
		return objeto;
	}

	/**
	 * @return Id. de la organizacion padre, o Nodo.NODO_BASE_ID si no tiene.
	 */
	private int idPadre( String parentOrg ) throws ValidacionException
	{
		// A null parent maps to Nodo.NODO_BASE_ID; a named parent must be in the cache or
		// OrgConIdInexistente is thrown.
		return parentOrg != null ? organizacion( parentOrg ).getId() : Nodo.NODO_BASE_ID;
	}

	private int idApl( String idAplicacion ) throws ValidacionException
	{
		// An empty name is turned into null so it is reported as AplConAliasNull rather than
		// queried.
		return id( "aplicacion", "nombre", idAplicacion == null || idAplicacion.isEmpty() ? null : idAplicacion,
			Mensajes.AplConAliasNull, Mensajes.AtrConIdInexistente );
	}

	private int idRol( String idRol ) throws ValidacionException
	{
		return id( "rol", "nombre", idRol, Mensajes.AplConRolIdNull, Mensajes.AplConRolIdInexistente );
	}

	private int idAct( String idActividad ) throws ValidacionException
	{
		return id( "actividad", "nombre", idActividad, Mensajes.ActConIdNull, Mensajes.ActConIdInexistente );
	}

	private int idMetodo( String idAplicacion, String nombreMetodo ) throws ValidacionException
	{
		// The application is resolved before the method name is checked, so a missing application
		// is reported first.
		int app = idApl( idAplicacion );
		if( nombreMetodo == null )
		{
			throw error( Mensajes.MetConNombreNull );
		}
		Object id = valor( "SELECT id FROM metodo WHERE aplicacion_id = ? AND nombre = ?", app, nombreMetodo );
		if( id == null )
		{
			throw error( Mensajes.MetConNombreInexistente );
		}
		return (Integer) id;
	}

	/**
	 * @return Id. de la fila de la tabla cuya columna tiene el valor dado.
	 */
	private int id( String tabla, String columna, String valor, Mensajes nulo, Mensajes inexistente ) throws ValidacionException
	{
		if( valor == null )
		{
			throw error( nulo );
		}
		// tabla and columna are concatenated into the SQL text; every caller passes literals,
		// while the value is bound.
		Object id = valor( "SELECT id FROM " + tabla + " WHERE " + columna + " = ?", valor );
		if( id == null )
		{
			throw error( inexistente );
		}
		return (Integer) id;
	}

	/**
	 * @exception existente Si ya hay una fila de la tabla cuya columna tiene el valor dado.
	 */
	private void libre( String tabla, String columna, String valor, Mensajes existente ) throws ValidacionException
	{
		// A null value matches no row through "= NULL", so libre never objects to it.
		if( valor( "SELECT id FROM " + tabla + " WHERE " + columna + " = ?", valor ) != null )
		{
			throw error( existente );
		}
	}

	private void borrar( int id, String... sentencias ) throws ValidacionException
	{
		// Statements run in the order given, each with the id as its only parameter, so rows
		// referencing the id must come before the row itself.
		for( String sql : sentencias )
		{
			actualizar( sql, id );
		}
	}

	private long cuenta( String sql, Object... params ) throws ValidacionException
	{
		// Going through Number accepts whatever numeric type the driver returns for COUNT.
		return ( (Number) valor( sql, params ) ).longValue();
	}

	private Object valor( String sql, Object... params ) throws ValidacionException
	{
		List<Object[]> filas = consultar( sql, params );
		// Returns null both when there are no rows and when the first column is NULL.
		return filas.isEmpty() ? null : filas.get( 0 )[0];
	}

	private DataIterator lista( Function<Object[], Object> conversor, String sql, Object... params ) throws ValidacionException
	{
		// All rows are read into a list first, so the returned iterator holds no open ResultSet.
		return new DataIterator( filas( conversor, sql, params ) );
	}

	private List<Object> filas( Function<Object[], Object> conversor, String sql, Object... params ) throws ValidacionException
	{
		List<Object> objetos = new ArrayList<>();
		for( Object[] f : consultar( sql, params ) )
		{
			objetos.add( conversor.apply( f ) );
		}
		return objetos;
	}

	/**
	 * Como filas(), para las llamadas que no declaran ValidacionException: una falla de la base
	 * llega como IllegalStateException.
	 */
	private List<Object> filasSinValidacion( Function<Object[], Object> conversor, String sql )
	{
		try
		{
			return filas( conversor, sql );
		}
		catch( ValidacionException e )
		{
			// The cause keeps the original SQLException chain.
			throw new IllegalStateException( e );
		}
	}

	/**
	 * Synchronized on this, like actualizar and reloadCache, so only one statement at a time uses
	 * the shared connection.
	 */
	private synchronized List<Object[]> consultar( String sql, Object... params ) throws ValidacionException
	{
		// Both resources close when the block ends, the ResultSet before its statement.
		try( PreparedStatement ps = preparar( sql, params ); ResultSet rs = ps.executeQuery() )
		{
			List<Object[]> filas = new ArrayList<>();
			// The metadata column count sizes each row array; column i + 1 in JDBC goes to index
			// i.
			int columnas = rs.getMetaData().getColumnCount();
			while( rs.next() )
			{
				Object[] fila = new Object[columnas];
				for( int i = 0; i < columnas; i++ )
				{
					fila[i] = rs.getObject( i + 1 );
				}
				filas.add( fila );
			}
			return filas;
		}
		catch( SQLException e )
		{
			throw new ValidacionException( e );
		}
	}

	private synchronized int actualizar( String sql, Object... params ) throws ValidacionException
	{
		try( PreparedStatement ps = preparar( sql, params ) )
		{
			// Returns the affected row count; every caller in this class ignores it.
			return ps.executeUpdate();
		}
		catch( SQLException e )
		{
			throw new ValidacionException( e );
		}
	}

	private PreparedStatement preparar( String sql, Object... params ) throws SQLException
	{
		PreparedStatement ps = m_conexion.prepareStatement( sql );
		for( int i = 0; i < params.length; i++ )
		{
			// params[0] binds to placeholder 1; the caller's try-with-resources closes the
			// statement.
			ps.setObject( i + 1, params[i] );
		}
		return ps;
	}

	// Conversores de filas a TO ------------------------------------------------------------------

	private static OrganizacionTO organizacionTO( Object[] f )
	{
		// Indexes follow SQL_ORG: name, denominacion, creation date, modification date, estado,
		// parent name.
		OrganizacionTO to = new OrganizacionTO( (String) f[0], (String) f[1], (Date) f[2], (Date) f[3] );
		to.setEstado( (String) f[4] );
		to.setParentOrg( (String) f[5] );
		return to;
	}

	private static AtributoTO atributoTO( Object[] f )
	{
		// Indexes follow SQL_ATR, which has no id column, unlike the query in reloadCache.
		AtributoTO to = new AtributoTO();
		to.setNombre( (String) f[0] );
		to.setDescripcion( (String) f[1] );
		to.setFechaAlta( (Date) f[2] );
		to.setHeredable( (Boolean) f[3] );
		to.setUnico( (Boolean) f[4] );
		to.setExclusivo( (Boolean) f[5] );
		to.setObligatorio( (Boolean) f[6] );
		return to;
	}

	private static AplicacionTO aplicacionTO( Object[] f )
	{
		// Indexes follow SQL_APL, with estado in the last column.
		AplicacionTO to = new AplicacionTO( (String) f[0], (String) f[1], (Date) f[2], (Date) f[3] );
		to.setEstado( (String) f[4] );
		return to;
	}

	private static RolTO rolTO( Object[] f )
	{
		// The seven values follow SQL_ROL's column order, ending with the application name.
		return new RolTO( (String) f[0], (String) f[1], (Date) f[2], (Date) f[3], (String) f[4], (String) f[5], (String) f[6] );
	}

	private static MetodoTO metodoTO( Object[] f )
	{
		// Method name, description and application name, as in SQL_MET.
		return new MetodoTO( (String) f[0], (String) f[1], (String) f[2] );
	}

	private static ActividadTO actividadTO( Object[] f )
	{
		return new ActividadTO( (String) f[0], (String) f[1], (Date) f[2], (Date) f[3] );
	}

	// Atributos ----------------------------------------------------------------------------------

	private static final int LMIN_ORG = 2;
	/**
	 * Also caps the length of the organization search filter.
	 */
	private static final int LMAX_ORG = 64;
	/**
	 * Maximum length of an attribute value, in chars.
	 */
	private static final int LMAX_VALOR = 255;
	private static final String ESTADO_ACTIVO = "ACTIVO";
	/**
	 * These names are stored in usuario_tiempo.atributo; guardarPassword writes the change record
	 * and cambiarPassword the failure record.
	 */
	private static final String PWD_CHANGED_TIME = "pwdChangedTime";
	private static final String PWD_FAILURE_TIME = "pwdFailureTime";
	/**
	 * Sets the SELECT order and the QueryResult columns; indexes 0 and 2 name the event-review
	 * groups.
	 */
	private static final String[] COLUMNAS_EVENTO = { "tipo", "descripcion", "usuario", "fecha", "ids" };
	/**
	 * The SQL_* fragments start after SELECT and end at their FROM or JOIN, so callers can append
	 * JOIN, WHERE and ORDER BY.
	 */
	private static final String SQL_ORG = "o.nombre, o.denominacion, o.fecha_alta, o.fecha_modif, o.estado, p.nombre"
		+ " FROM organizacion o LEFT JOIN organizacion p ON p.id = o.parent_id";
	private static final String SQL_ATR = "a.nombre, a.descripcion, a.fecha_alta, a.heredable, a.unico, a.exclusivo, a.obligatorio FROM atributo a";
	private static final String SQL_APL = "a.nombre, a.descripcion, a.fecha_alta, a.fecha_modif, a.estado FROM aplicacion a";
	private static final String SQL_ROL = "r.nombre, r.descripcion, r.fecha_alta, r.fecha_modif, r.grupo_ldap, r.nombre_servicio, a.nombre"
		+ " FROM rol r JOIN aplicacion a ON a.id = r.aplicacion_id";
	private static final String SQL_MET = "m.nombre, m.descripcion, a.nombre FROM metodo m JOIN aplicacion a ON a.id = m.aplicacion_id";
	private static final String SQL_ACT = "t.nombre, t.descripcion, t.fecha_alta, t.fecha_modif FROM actividad t";

	/**
	 * One connection shared by all calls, serialized by the synchronized query and update methods.
	 */
	private final Connection m_conexion;
	private final long m_pwdMaxAge;
	private final String m_rolAdministrador;
	/**
	 * Replaced whole by reloadCache and never changed in place; all three maps are keyed by name
	 * or principal.
	 */
	private Map<String, Organizacion> m_orgs;
	private Map<String, Usuario> m_usuarios;
	private Map<String, Atributo> m_atributos;
}
