/*
 * Serializable flat record pairing one organisation with one application under a single id,
 * carrying each side's name, description, creation date and modification date side by side. The
 * constructor fills every field except the parent organisation, which stays null until
 * setOrg_padre is called. Getters and setters read and write the fields directly with no checks.
 */
package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

public class AplicacionOrgTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Arguments go in the order id, then the four organisation values, then the four application
	 * values; the two groups share types, so swapping organisation and application arguments
	 * compiles without error.
	 */
	public AplicacionOrgTO(String id, String org, String org_descripcion, Date org_fecha_alta, Date org_fecha_modif,
			String app, String app_descripcion, Date app_fecha_alta, Date app_fecha_modif) {
		m_id = id;
		m_org = org;
		m_org_descripcion = org_descripcion;
		m_org_fecha_alta = org_fecha_alta;
		m_org_fecha_modif = org_fecha_modif;
		m_app = app;
		m_app_descripcion = app_descripcion;
		m_app_fecha_alta = app_fecha_alta;
		m_app_fecha_modif = app_fecha_modif;

	}

	public String getOrg() {
		return m_org;
	}

	/**
	 * Setter for the organisation name that getOrg returns; callers must use this exact name,
	 * setOorg.
	 */
	public void setOorg(String m_org) {
		this.m_org = m_org;
	}

	/**
	 * Returns null unless setOrg_padre has been called, because no constructor argument feeds this
	 * field.
	 */
	public String getOrg_padre() {
		return m_org_padre;
	}

	public void setOrg_padre(String m_org_padre) {
		this.m_org_padre = m_org_padre;
	}

	public String getOrg_descripcion() {
		return m_org_descripcion;
	}

	public void setOrg_descripcion(String m_org_descripcion) {
		this.m_org_descripcion = m_org_descripcion;
	}

	public Date getOrg_fecha_alta() {
		return m_org_fecha_alta;
	}

	public void setOrg_fecha_alta(Date m_org_fecha_alta) {
		this.m_org_fecha_alta = m_org_fecha_alta;
	}

	public Date getOrg_fecha_modif() {
		return m_org_fecha_modif;
	}

	public void setOrg_fecha_modif(Date m_org_fecha_modif) {
		this.m_org_fecha_modif = m_org_fecha_modif;
	}

	public String getApp() {
		return m_app;
	}

	public void setApp(String m_app) {
		this.m_app = m_app;
	}

	public String getApp_descripcion() {
		return m_app_descripcion;
	}

	public void setApp_descripcion(String m_app_descripcion) {
		this.m_app_descripcion = m_app_descripcion;
	}

	public Date getApp_fecha_alta() {
		return m_app_fecha_alta;
	}

	public void setApp_fecha_alta(Date m_app_fecha_alta) {
		this.m_app_fecha_alta = m_app_fecha_alta;
	}

	public Date getApp_fecha_modif() {
		return m_app_fecha_modif;
	}

	public void setApp_fecha_modif(Date m_app_fecha_modif) {
		this.m_app_fecha_modif = m_app_fecha_modif;
	}

	/**
	 * Replaces the organisation–application id; nothing ties it to the organisation and
	 * application values held here.
	 */
	public void setId(String id) {
		m_id = id;
	}

	public String getId() {

		return m_id;
	}

	/**
	 * Identificador organización - aplicación
	 */
	private String m_id = null;

	/**
	 * organización
	 */
	private String m_org = null;

	/**
	 * organización padre
	 */
	private String m_org_padre = null;

	/**
	 * Descripción de la organización
	 */
	private String m_org_descripcion = null;
	/**
	 * Fecha de alta de la organización
	 */
	private Date m_org_fecha_alta = null;

	/**
	 * Fecha de modificación de la organización
	 */
	private Date m_org_fecha_modif = null;

	/**
	 * aplicación
	 */
	private String m_app = null;

	/**
	 * Descripción de la aplicación
	 */
	private String m_app_descripcion = null;

	/**
	 * Fecha de alta de la aplicación
	 */
	private Date m_app_fecha_alta = null;

	/**
	 * Fecha de modificación de la aplicación
	 */
	private Date m_app_fecha_modif = null;

}
