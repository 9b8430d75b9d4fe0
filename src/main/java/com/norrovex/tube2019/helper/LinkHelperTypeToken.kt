/*
 * Subclass that captures the LinkHelper.AnimePlusModel type for Gson deserialization.
 */
package com.norrovex.tube2019.helper

import com.google.gson.reflect.TypeToken

class LinkHelperTypeToken : TypeToken<LinkHelper.AnimePlusModel>()
