package garreRa.util;

/**
 * Identificador de um elementos que pode ser inserido em uma lista. */
public enum Identificador
{
 /**
  * Identificador */
 LEI,
 /**
  * Identificador */
 OBRIGACAO,
 /**
  * Identificador */
 COMENTARIO,
 /**
  * Usado no holder */
 COLETANDO
}
