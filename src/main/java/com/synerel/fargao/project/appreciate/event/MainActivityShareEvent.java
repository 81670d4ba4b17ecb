/*
 * Empty Serializable class holding no data; only its type tells it apart.
 */
package com.synerel.fargao.project.appreciate.event;

import java.io.Serializable;

public class MainActivityShareEvent implements Serializable{
}
