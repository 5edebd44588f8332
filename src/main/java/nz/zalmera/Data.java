package nz.zalmera;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The options of one wrapper url and the connection made with them, handed to every wrapper.
 */
class Data
{
  /**
   * 0 traces nothing, since every wrapper check is trace >= 1 or higher.
   */
  int trace = 0;
  /**
   * Null until a url is parsed.
   */
  Properties options;
  /**
   * StringPair per option, in url order.
   */
  List optionList = new ArrayList();
  WrapperConnection connection;

  /**
   * The copy shares options and optionList with this Data; its connection stays null.
   */
  Data copy()
  {
    Data result = new Data();
    result.trace = trace;
    result.options = options;
    result.optionList = optionList;
    return result;
  }
}
