package com.talmedor.superkid.bean;

/**
 * <p>类描述： 评价数据的公共接口</p>
 * <p/>
 */
public interface AssessBean {
}
