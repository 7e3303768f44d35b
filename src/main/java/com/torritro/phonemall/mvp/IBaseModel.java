package com.torritro.phonemall.mvp;

/**
 * Model 基类
 */

public interface IBaseModel {
}
