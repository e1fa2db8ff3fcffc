package com.bravitix.israelrussiannews.network

/**
 * Gson model of CoronaAdapter's answer; nothing reads its fields.
 */
class CoronaResponse
