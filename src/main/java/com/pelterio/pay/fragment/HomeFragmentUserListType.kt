/*
 * Gson TypeToken subclass that keeps the generic type ArrayList<UserVo> for parsing JSON lists.
 */
package com.pelterio.pay.fragment

import com.google.gson.reflect.TypeToken
import com.pelterio.pay.bean.UserVo

import java.util.ArrayList

class HomeFragmentUserListType: TypeToken<ArrayList<UserVo>>()
