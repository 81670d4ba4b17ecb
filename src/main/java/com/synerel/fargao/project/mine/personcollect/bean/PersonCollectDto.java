/*
 * Empty class with no fields or methods, only its default constructor.
 */
package com.synerel.fargao.project.mine.personcollect.bean;

public class PersonCollectDto {
}
