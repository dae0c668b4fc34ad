/*
 * Lists three states, ALL, PART and NONE, as named constants.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.contract;

/**
 * 资源状态
 */
public enum  ResourceState {
  ALL,PART,NONE;
}
