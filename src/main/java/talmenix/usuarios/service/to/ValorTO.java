/*
 * Serializable holder for one string value, created empty and set through setValor; getValor
 * returns null until then.
 */
package talmenix.usuarios.service.to;

import java.io.Serializable;

public class ValorTO implements Serializable {

  public ValorTO() {}

  public void  setValor( String valor ) {

    m_valor = valor;

  }

  public String getValor() {
    return m_valor;
  }

  private String m_valor;

  private static final long serialVersionUID = -7055975266997326510L;

}
