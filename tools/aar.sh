#!/bin/bash
# Puts the classes of every AAR on the class path and links all resources with aapt.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r
# the parcelize plugin, with the IntelliJ names of the compiler that the Maven plugin runs
python3 tools/deshade.py "$1" $t/parcelize-compiler.jar
res=(); pk=()
aapt dump resources /usr/share/android-framework-res/framework-res.apk | grep -o "android:attr/[A-Za-z_0-9]*" | sort -u > $t/fwattrs.txt
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  # unzip's 11 means the jar held nothing beside META-INF (an empty -ktx library)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] || continue; unzip -qo "$j" -d $t/classes -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    # framework-res here is API 29: leave out resources qualified for newer platforms
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
    python3 tools/fixres.py "$d/res" $t/fwattrs.txt
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
