package com.valrolin.fieldcloudplus.others.utils.parser;

import com.valrolin.fieldcloudplus.others.utils.JSONParser;

/**
 * The name the service and notification screens use for JSONParser.
 */
public class Jsonparser extends JSONParser {
}
