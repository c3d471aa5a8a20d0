#!/usr/bin/env python3
# git merge driver for build/excluded-sources.txt (a set of lines): base %O, ours %A, theirs %B; result in %A.
# Set up once per clone: git config merge.lineset.driver "python3 build/lineset-merge.py %O %A %B"
import sys
o, a, b = (set(l.rstrip('\n') for l in open(p) if l.strip()) for p in sys.argv[1:4])
res = (a & b & o) | (a - o) | (b - o)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(res)))
