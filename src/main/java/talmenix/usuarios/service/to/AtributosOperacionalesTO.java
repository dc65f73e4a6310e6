package talmenix.usuarios.service.to;

import talmenix.usuarios.domain.Enums;

import java.io.Serializable;
import java.util.Date;

/**
 * Objeto que contiene la información de los Datos Operacionales de LDAP.
 */
public class AtributosOperacionalesTO implements Serializable {

	/**
	 * pwdchangedtime is a single date, while the other four are arrays that may hold several dates
	 * each. Any of them may be null. The arrays are kept by reference, so later changes made by
	 * the caller show through the getters.
	 */
	public AtributosOperacionalesTO(Date[] pwdaccountlockedtime, Date pwdchangedtime, Date[] pwdexpirationwarned,
			Date[] pwdfailuretime, Date[] pwdGraceUseTime) {
		m_pwdaccountlockedtime = pwdaccountlockedtime;
		m_pwdchangedtime = pwdchangedtime;
		m_pwdexpirationwarned = pwdexpirationwarned;
		m_pwdfailuretime = pwdfailuretime;
		m_pwdGraceUseTime = pwdGraceUseTime;

	}

	/**
	 * @return m_pwdaccountlockedtime
	 */

	public Date[] getPwdaccountlockedtime() {
		// Returns the stored array itself, not a copy.
		return m_pwdaccountlockedtime;
	}

	/**
	 * Each ...Desc getter returns a fixed label from Enums. It is the same for every instance and
	 * does not depend on the stored dates.
	 */
	public String getPwdAccountLockedTimeDesc() {
		return Enums.DESC_PWDACCOUNTLOCKEDTIME.getMessage().getMessage();
	}

	/**
	 * @return m_pwdchangedtime
	 */

	public Date getPwdchangedtime() {
		return m_pwdchangedtime;
	}

	public String getPwdChangedTimeDesc() {
		return Enums.DESC_PWDCHANGEDTIME.getMessage().getMessage();
	}

	/**
	 * @return m_pwdexpirationwarned
	 */

	public Date[] getPwdexpirationwarned() {
		return m_pwdexpirationwarned;
	}

	public String getPwdExpirationWarnedDesc() {

		return Enums.DESC_PWDEXPIRATIONWARNED.getMessage().getMessage();

	}

	/**
	 * @return m_pwdfailuretime
	 */

	public Date[] getPwdfailuretime() {
		return m_pwdfailuretime;
	}

	public String getPwdFailureTimeDesc() {
		return Enums.DESC_PWDFAILURETIME.getMessage().getMessage();
	}

	/**
	 * @return m_pwdGraceUseTime
	 */

	public Date[] getPwdGraceUseTime() {
		return m_pwdGraceUseTime;
	}

	public String getPwdGraceUseTimeDesc() {
		return Enums.DESC_PWDGRACEUSETIME.getMessage().getMessage();
	}

	/**
	 * Bloqueo del password
	 */
	private Date[] m_pwdaccountlockedtime = null;

	/**
	 * Cuando fue cambiado el password
	 */
	private Date m_pwdchangedtime = null;

	/**
	 * Fecha de aviso de expiracion
	 */
	private Date[] m_pwdexpirationwarned = null;

	/**
	 * Fecha de error del password
	 */
	private Date[] m_pwdfailuretime = null;

	/**
	 * Fecha del uso de la gracia
	 */
	private Date[] m_pwdGraceUseTime = null;

	/**
	 * Changing this breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = 5215057556403866185L;

}
