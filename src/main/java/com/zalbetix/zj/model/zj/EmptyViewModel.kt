package com.zalbetix.zj.model.zj

/**
 * 空的ViewModel
 */
class EmptyViewModel
