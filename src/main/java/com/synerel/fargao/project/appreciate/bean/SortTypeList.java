/*
 * Empty Serializable class with no fields or methods, so it carries no data.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;

public class SortTypeList implements Serializable {
}
