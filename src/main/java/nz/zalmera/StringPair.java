package nz.zalmera;

/**
 * One url option: its key and its value.
 */
class StringPair
{
  /**
   * Both are final, so a pair never changes after construction.
   */
  final String key, value;

  StringPair(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
}
