package com.ralrobex.tvstationproject.model;

/**
 * Chosen code entry (heritage item, check type). Callers only declare fields of this type.
 */
public class CodeValueBean {
}
