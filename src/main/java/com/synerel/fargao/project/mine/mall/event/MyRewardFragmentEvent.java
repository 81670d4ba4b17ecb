/*
 * Declares an empty serializable class with no fields or methods, so its instances carry only
 * their type.
 */
package com.synerel.fargao.project.mine.mall.event;

import java.io.Serializable;

public class MyRewardFragmentEvent implements Serializable {
}
