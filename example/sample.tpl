%Name NodePrinter;
%Package demo.print;
%CtorParams java.io.PrintStream out;

%visit(Node n)
Node {= n.getName()}:
  {if (n.hasChildren())}
  {call: children}  - {content}{/call}
  {else}
  (leaf)
  {/if}
