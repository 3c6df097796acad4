/*
 * Declares an empty class with no members, state or behavior.
 */
package com.zalbetix.zj.model.zj

class UserPhotoCamera
