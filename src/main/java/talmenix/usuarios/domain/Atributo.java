package talmenix.usuarios.domain;

import java.util.Date;

/**
 * An attribute record. The four flags start false, and the creation date is set when the object is
 * built.
 */
public class Atributo implements Cloneable {
    
    private int m_id;
    private String m_nombre;
    private String m_desc;
    private Date   m_fechaAlta;
    
    /**
     * Construye un Atributo seteando la fecha de alta.
     */
    public Atributo() {
        // Every new instance starts with the current time, including the copy made in clone, which
        // then overwrites it.
        setFechaAlta( new Date() );
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // The copy is built through setters, not super.clone(), so each field has to be copied by
        // hand here. A field not copied here keeps its default in the copy.
        Atributo a = new Atributo();
        a.setId( getId() );
        a.setNombre( getNombre() );
        a.setDescripcion( getDescripcion() );
        // The date is cloned so that changing the copy's Date leaves the original alone. This
        // requires a non-null fecha de alta.
        a.setFechaAlta( (Date) getFechaAlta().clone() );
        a.setHeredable( isHeredable() );
        a.setUnico( isUnico() );
        a.setExclusivo( isExclusivo() );
        a.setObligatorio( isObligatorio() );
        return a;
    }
    
    /**
     *  @param id the id to set
     */
    public void setId( int id ) {
        m_id = id;
    }

    /**
     *  @param nombre the nombre to set
     */
    public void setNombre( String nombre ) {
        m_nombre = nombre;
    }

    /**
     *  @param desc the desc to set
     */
    public void setDescripcion( String desc ) {
        m_desc = desc;
    }
    
    /**
     *  @param fechaAlta Fecha alta del atributo.
     */
    public void setFechaAlta( Date fechaAlta ) {
        m_fechaAlta = fechaAlta;
    }

    /**
     *  @param heredable the heredable to set
     */
    public void setHeredable( boolean heredable ) {
        m_heredable = heredable;
    }

    /**
     *  @param unico the unico to set
     */
    public void setUnico( boolean unico ) {
        m_unico = unico;
    }

    /**
     *  @param exclusivo the exclusivo to set
     */
    public void setExclusivo( boolean exclusivo ) {
        m_exclusivo = exclusivo;
    }
  
    /**
     *  @param obligatorio the obligatorio to set
     */
    public void setObligatorio( boolean obligatorio ) {
        m_obligatorio = obligatorio;
    }

    /** @return the id */
    public int getId() {
        return m_id;
    }

    /** @return the nombre */
    public String getNombre() {
        return m_nombre;
    }

    /** @return the desc */
    public String getDescripcion() {
        return m_desc;
    }

    /** @return the fechaAlta */
    public Date getFechaAlta() {
        return m_fechaAlta;
    }

    /** @return the heredable */
    public boolean isHeredable() {
        return m_heredable;
    }

    /** @return the unico */
    public boolean isUnico() {
        return m_unico;
    }

    /** @return the exclusivo */
    public boolean isExclusivo() {
        return m_exclusivo;
    }

    /** @return the obligatorio */
    public boolean isObligatorio() {
        return m_obligatorio;
    }

    /**
     * These defaults apply before the constructor body runs.
     */
    private boolean m_heredable     = false;
    private boolean m_exclusivo     = false;
    private boolean m_unico         = false;
    private boolean m_obligatorio   = false;

}
