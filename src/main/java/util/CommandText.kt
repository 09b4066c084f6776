package util

/**
 * Splits an action's command text, "class#method(type,...)", into its parts: the class name, the
 * method name, then one entry per parameter type. Text of any other shape throws
 * IllegalArgumentException, so a caller can fall back to the raw text.
 */
fun toCommandTree(command: String): List<String> {
    val hash = command.indexOf('#')
    val open = command.indexOf('(', hash + 1)
    require(hash > 0 && open > hash + 1 && command.endsWith(")")) { "not a command: $command" }
    val params = command.substring(open + 1, command.length - 1)
    val tree = arrayListOf(command.substring(0, hash), command.substring(hash + 1, open))
    if (params.isNotEmpty()) {
        tree.addAll(params.split(','))
    }
    return tree
}

/**
 * Renders a command tree as a short call, "Class.method(Type, ...)" with simple names. With args,
 * their values stand in place of the types.
 */
fun parseCommand(tree: List<String>, args: Array<Any?>?): String {
    require(tree.size >= 2) { "not a command tree: $tree" }
    val params = tree.subList(2, tree.size).mapIndexed { index, type ->
        if (args != null && index < args.size) args[index].toString() else type.substringAfterLast('.')
    }
    return tree[0].substringAfterLast('.') + "." + tree[1] + params.joinToString(", ", "(", ")")
}
