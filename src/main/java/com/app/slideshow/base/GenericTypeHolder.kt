package com.app.slideshow.base

import h7.a_2
import rm.v0_2

// Type token used for the dependency lookup
class GenericTypeHolder : v0_2<a_2>()
